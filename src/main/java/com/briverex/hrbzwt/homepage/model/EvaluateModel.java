/*
 * Groups two lists for an evaluation view: one of comment entries and one of satisfaction tallies,
 * each element typed by a static nested bean. The nested classes are static, so each bean can be
 * created or deserialized without an EvaluateModel instance. Nothing here computes or checks
 * values; every field is set and read only through its accessors.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * desc: 我的评价model
 */
public class EvaluateModel {

    /**
     * Both lists start null and the class never creates them, so callers must check for null
     * before iterating.
     */
    private List<EvaluationContentBean> evaluation_content;
    private List<EvaluationMydBean> evaluation_myd;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model.
     */
    public List<EvaluationContentBean> getEvaluation_content() {
        return evaluation_content;
    }

    public void setEvaluation_content(List<EvaluationContentBean> evaluation_content) {
        this.evaluation_content = evaluation_content;
    }

    public List<EvaluationMydBean> getEvaluation_myd() {
        return evaluation_myd;
    }

    public void setEvaluation_myd(List<EvaluationMydBean> evaluation_myd) {
        this.evaluation_myd = evaluation_myd;
    }

    /**
     * A single comment entry whose four fields are all Strings, including the score, so no numeric
     * range is checked.
     */
    public static class EvaluationContentBean {

        private String py_create_time;
        private String py_content;
        private String py_total_score;
        private String myd;

        /**
         * These accessors are spelled py_toal_score but read and write the py_total_score field,
         * so callers must use this spelling of the method names.
         */
        public String getPy_toal_score() {
            return py_total_score;
        }

        public void setPy_toal_score(String py_toal_score) {
            this.py_total_score = py_toal_score;
        }

        public String getPy_content() {
            return py_content;
        }

        public void setPy_content(String py_content) {
            this.py_content = py_content;
        }

        public String getPy_create_time() {
            return py_create_time;
        }

        public void setPy_create_time(String py_create_time) {
            this.py_create_time = py_create_time;
        }

        public String getMyd() {
            return myd;
        }

        public void setMyd(String myd) {
            this.myd = myd;
        }

    }

    /**
     * Mixes int tallies with String fields: zf is a String while the other seven un-suffixed
     * fields are ints. Each F-suffixed field is a separate String that is never computed from its
     * int counterpart, so both must be set independently.
     */
    public static class EvaluationMydBean {

        /**
         * Unset int fields read as 0, so a missing tally looks the same as a real zero.
         */
        private int mys;
        private int my;
        private int bmy;
        private String zf;
        private int zs;
        private int hmy;
        private int ybmy;
        private int hbmy;

        private String mysF;
        private String myF;
        private String bmyF;
        private String hmyF;
        private String ybmyF;
        private String hbmyF;
        private String zfF;

        public int getHbmy() {
            return hbmy;
        }

        public void setHbmy(int hbmy) {
            this.hbmy = hbmy;
        }

        public int getBmy() {
            return bmy;
        }

        public void setBmy(int bmy) {
            this.bmy = bmy;
        }

        public int getYbmy() {
            return ybmy;
        }

        public void setYbmy(int ybmy) {
            this.ybmy = ybmy;
        }

        public int getMy() {
            return my;
        }

        public void setMy(int my) {
            this.my = my;
        }

        public int getHmy() {
            return hmy;
        }

        public void setHmy(int hmy) {
            this.hmy = hmy;
        }

        public int getMys() {
            return mys;
        }

        public void setMys(int mys) {
            this.mys = mys;
        }

        public String getZf() {
            return zf;
        }

        public void setZf(String zf) {
            this.zf = zf;
        }

        public int getZs() {
            return zs;
        }

        public void setZs(int zs) {
            this.zs = zs;
        }

        public String getZfF() {
            return zfF;
        }

        public void setZfF(String zfF) {
            this.zfF = zfF;
        }

        public String getMysF() {
            return mysF;
        }

        public void setMysF(String mysF) {
            this.mysF = mysF;
        }

        public String getHbmyF() {
            return hbmyF;
        }

        public void setHbmyF(String hbmyF) {
            this.hbmyF = hbmyF;
        }

        public String getBmyF() {
            return bmyF;
        }

        public void setBmyF(String bmyF) {
            this.bmyF = bmyF;
        }

        public String getYbmyF() {
            return ybmyF;
        }

        public void setYbmyF(String ybmyF) {
            this.ybmyF = ybmyF;
        }

        public String getMyF() {
            return myF;
        }

        public void setMyF(String myF) {
            this.myF = myF;
        }

        public String getHmyF() {
            return hmyF;
        }

        public void setHmyF(String hmyF) {
            this.hmyF = hmyF;
        }
    }
}
