/*
 * Carries two parallel lists from one answer; IntelligentQuestionExpendableModel is shaped to hold
 * one List1Bean's fields together with the List2Bean entries that belong to it.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 智能问答：事项（list1）和问题（list2），按 processTag 对应。
 */
public class IntelligentQuestionListModel implements Serializable {

    private List<List1Bean> list1;
    private List<List2Bean> list2;

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    /**
     * Gets processKey, processName, processTag and sp_object from ProcessItemModel and adds only
     * sp_tjcode.
     */
    public static class List1Bean extends ProcessItemModel {
        private String sp_tjcode;

        public String getSp_tjcode() {
            return sp_tjcode;
        }

        public void setSp_tjcode(String sp_tjcode) {
            this.sp_tjcode = sp_tjcode;
        }
    }

    /** 问题：同形于问答详情（IntelligentQuestionDetailModel）的一条 */
    public static class List2Bean extends IntelligentQuestionDetailModel {
    }
}
