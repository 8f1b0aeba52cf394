package com.briverex.hrbzwt.MayorHotLine.model;

/**
 * 城市：/areas/cities 返回的一条地区记录，parent_code 为所属省份
 */
public class ShiInfo {
	private String area_name = "";
	private String parent_code = "";
	private String area_code = "";
	private String area_level = "";
	private String area_full_name = "";

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getParent_code() {
		return parent_code;
	}

	public void setParent_code(String parent_code) {
		this.parent_code = parent_code;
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

	public String getArea_full_name() {
		return area_full_name;
	}

	public void setArea_full_name(String area_full_name) {
		this.area_full_name = area_full_name;
	}
}
