/*
 * Holds a reply listing subject classes, each with a name and icon. The error code and message sit
 * next to the results, and there are no setters, so the values come from code that writes the
 * fields directly.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * 主题分类、权力类型
 */
public class SubjectBean {
    private int error_code;
    private String error_msg;
    /**
     * Holds the entries of a successful reply.
     */
    private List<Results> results;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<Results> getResults() {
        return results;
    }

    /**
     * A non-static inner class, so each Results is tied to a SubjectBean instance; creating one in
     * code needs an outer instance, as in bean.new Results(...).
     */
    public class Results {
        private String class_name;
        private String class_ico;

        public Results(String class_name, String class_ico) {
            this.class_name = class_name;
            this.class_ico = class_ico;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_ico() {
            return class_ico;
        }
    }
}
