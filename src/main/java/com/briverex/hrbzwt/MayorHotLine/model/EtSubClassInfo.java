/*
 * Holds a serializable string record of a sub class's id, name and remark along with its
 * et_class_id. Implementing Serializable lets instances go through Java serialization, for example
 * as Intent extras.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
public class EtSubClassInfo implements Serializable {
	/**
	 * Every field starts as an empty string rather than null, but the setters accept null and the
	 * getters then return it.
	 */
	private String et_sub_class_id = "";
	private String et_sub_class_name = "";
	private String et_class_id = "";
	private String et_sub_class_remark = "";

	public String getEt_sub_class_id() {
		return et_sub_class_id;
	}

	public void setEt_sub_class_id(String et_sub_class_id) {
		this.et_sub_class_id = et_sub_class_id;
	}

	public String getEt_sub_class_name() {
		return et_sub_class_name;
	}

	public void setEt_sub_class_name(String et_sub_class_name) {
		this.et_sub_class_name = et_sub_class_name;
	}

	public String getEt_class_id() {
		return et_class_id;
	}

	public void setEt_class_id(String et_class_id) {
		this.et_class_id = et_class_id;
	}

	public String getEt_sub_class_remark() {
		return et_sub_class_remark;
	}

	public void setEt_sub_class_remark(String et_sub_class_remark) {
		this.et_sub_class_remark = et_sub_class_remark;
	}
}
