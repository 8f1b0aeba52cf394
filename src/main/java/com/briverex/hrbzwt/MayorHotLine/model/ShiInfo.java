/*
 * Adds to the province record the owning province's code and a full name, both starting empty;
 * name, code and level are inherited from ShengInfo.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

/**
 * 城市：/areas/cities 返回的一条地区记录，parent_code 为所属省份；其余字段同省份（ShengInfo）
 */
public class ShiInfo extends ShengInfo {
	private String parent_code = "";
	private String area_full_name = "";

	public String getParent_code() {
		return parent_code;
	}

	public void setParent_code(String parent_code) {
		this.parent_code = parent_code;
	}

	public String getArea_full_name() {
		return area_full_name;
	}

	public void setArea_full_name(String area_full_name) {
		this.area_full_name = area_full_name;
	}
}
