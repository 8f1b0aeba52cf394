/*
 * Holds four String properties for one evaluation entry, each with a getter and setter and no
 * checks.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

public class EvaluateModel implements Serializable{

    /**
     * indexNum : 1
     * evaluationInfo : 很差
     * orderNum : 1
     * belongsTo : 窗口01
     */

    private String indexNum;
    private String evaluationInfo;
    /**
     * Both orderNum and indexNum are text even though the sample value is 1, so sorting needs
     * parsing; in string order, "10" comes before "2".
     */
    private String orderNum;
    private String belongsTo;

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }

    public String getEvaluationInfo() {
        return evaluationInfo;
    }

    public void setEvaluationInfo(String evaluationInfo) {
        this.evaluationInfo = evaluationInfo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBelongsTo() {
        return belongsTo;
    }

    public void setBelongsTo(String belongsTo) {
        this.belongsTo = belongsTo;
    }
}
