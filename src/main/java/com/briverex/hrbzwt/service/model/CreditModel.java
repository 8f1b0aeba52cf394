/*
 * Wraps a single RelultBean carrying four String values: content, subName, isPunish and code. The
 * spelling relult is kept in the field and in getRelult/setRelult.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

public class CreditModel implements Serializable {

    private RelultBean relult;

    public RelultBean getRelult() {
        return relult;
    }

    public void setRelult(RelultBean relult) {
        this.relult = relult;
    }

    /**
     * A static nested class, so it can be created without a CreditModel instance.
     */
    public static class RelultBean implements Serializable {
        private String content;
        private String subName;
        /**
         * isPunish is a String, not a boolean, so callers compare its text instead of testing it
         * directly.
         */
        private String isPunish;
        private String code;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getIsPunish() {
            return isPunish;
        }

        public void setIsPunish(String isPunish) {
            this.isPunish = isPunish;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
