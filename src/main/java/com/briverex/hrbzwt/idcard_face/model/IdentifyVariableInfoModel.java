/*
 * Has getters but no setters, so other code can read the two flags but not assign them.
 */
package com.briverex.hrbzwt.idcard_face.model;

import java.io.Serializable;

/**
 * 实名认证状态（/v2/identity/yanzheng）：bangding 是否已绑定，yanchong 是否已验证
 */
public class IdentifyVariableInfoModel implements Serializable {
    private String bangding;
    private String yanchong;

    public String getBangding() {
        return bangding;
    }

    public String getYanchong() {
        return yanchong;
    }
}
