/*
 * Subclasses inherit Serializable from here, so their own fields are serialized along with these
 * four; all four are Strings and start null.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 一个事项的共有字段：智能问答的事项（IntelligentQuestionListModel.List1Bean）和利企服务的事项
 * （LiQiFuWuModel.ListBean）都由它加上各自的字段。
 */
public class ProcessItemModel implements Serializable {
    /**
     * WholeNetworkCaseModel has fields with the same names but does not extend this class, so code
     * typed to ProcessItemModel cannot take it.
     */
    private String processKey;
    private String processName;
    private String processTag;
    private String sp_object;

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getSp_object() {
        return sp_object;
    }

    public void setSp_object(String sp_object) {
        this.sp_object = sp_object;
    }
}
