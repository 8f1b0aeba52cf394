/*
 * Read-only pair of values returned after a complaint is submitted; each stays null if the
 * response lacks it.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 投诉提交成功返回的投诉编号和查询密码
 */
public class SubmitComplainSuccessModel implements Serializable {
    private String complaint_num;
    private String complaint_pwd;

    public String getComplaint_num() {
        return complaint_num;
    }

    public String getComplaint_pwd() {
        return complaint_pwd;
    }

}
