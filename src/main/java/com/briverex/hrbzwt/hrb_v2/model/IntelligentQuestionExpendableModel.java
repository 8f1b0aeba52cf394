/*
 * Inherits every field of IntelligentQuestionListModel.List1Bean, including processTag and
 * sp_tjcode, and adds questionList, a List2Bean list that starts null.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.util.List;

/**
 * 智能问答：一个事项（同 list1 的一项）和它的问题。
 */
public class IntelligentQuestionExpendableModel extends IntelligentQuestionListModel.List1Bean {

    private List<IntelligentQuestionListModel.List2Bean> questionList;

    public List<IntelligentQuestionListModel.List2Bean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<IntelligentQuestionListModel.List2Bean> questionList) {
        this.questionList = questionList;
    }
}
