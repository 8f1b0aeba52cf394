/*
 * Holds one evaluation entry as six serializable string fields with get/set pairs and no logic. It
 * shares processName, py_date and runnumber with MyEvaluateModel, but the two classes are
 * unrelated types, so moving data between them needs field-by-field copying.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class MyEvaluateListModel implements Serializable {

    private String processName;
    private String py_date;
    private String evaluate_context;
    private String evaluate_writing;
    /**
     * The score is kept as a string, so no numeric range is enforced, and comparisons or averages
     * need the caller to parse it.
     */
    private String evaluate_score;
    private String runnumber;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getPy_date() {
        return py_date;
    }

    public void setPy_date(String py_date) {
        this.py_date = py_date;
    }

    public String getEvaluate_context() {
        return evaluate_context;
    }

    public void setEvaluate_context(String evaluate_context) {
        this.evaluate_context = evaluate_context;
    }

    public String getEvaluate_writing() {
        return evaluate_writing;
    }

    public void setEvaluate_writing(String evaluate_writing) {
        this.evaluate_writing = evaluate_writing;
    }

    public String getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(String evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }
}
