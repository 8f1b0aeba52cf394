package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 智能问答：一个事项和它的问题。
 */
public class IntelligentQuestionExpendableModel implements Serializable {

    private String processKey;
    private String processName;
    private String processTag;
    private String sp_object;
    private String sp_tjcode;
    private List<IntelligentQuestionListModel.List2Bean> questionList;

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

    public String getSp_tjcode() {
        return sp_tjcode;
    }

    public void setSp_tjcode(String sp_tjcode) {
        this.sp_tjcode = sp_tjcode;
    }

    public List<IntelligentQuestionListModel.List2Bean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<IntelligentQuestionListModel.List2Bean> questionList) {
        this.questionList = questionList;
    }
}
