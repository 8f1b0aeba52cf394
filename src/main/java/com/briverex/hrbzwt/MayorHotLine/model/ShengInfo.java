/*
 * Holds one province-level area record with name, code and level as strings. Every field starts as
 * an empty string, so a getter returns null only after its setter was given null.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

/**
 * 省份：/areas/states 返回的一条地区记录
 */
public class ShengInfo {
	private String area_name = "";
	private String area_code = "";
	private String area_level = "";

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getArea_level() {
		return area_level;
	}

	public void setArea_level(String area_level) {
		this.area_level = area_level;
	}
}
