/*
 * YsjIndexFragment2 uses Gson to build lists of this type, either from the "results" array of the
 * profit-company response or from that same array cached as text, and then hands them to
 * ProfitCompanyListAdapter.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 利企服务的一项服务。
 */
public class ProfitCompanyModel implements Serializable {

    private String service_id;
    private String service_name;
    /**
     * outLink and appImgPath are kept as Strings, and nothing here checks their form.
     */
    private String outLink;
    private String appImgPath;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public void setAppImgPath(String appImgPath) {
        this.appImgPath = appImgPath;
    }
}
