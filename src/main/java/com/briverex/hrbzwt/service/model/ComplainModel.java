/*
 * A data holder for a complaint and its reply, kept as two nested objects whose classes have
 * lower-case names matching the fields, complaint and reply. Each nested class holds only String
 * values with getters and setters. Both define content and department_name, but these are separate
 * fields in each object, and nothing here checks is_reply against the other reply fields.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

public class ComplainModel implements Serializable {

    /**
     * The return type is the inner class complaint declared below, not a String; the type and the
     * field share the name.
     */
    public complaint getComplaint() {
        return complaint;
    }

    public void setComplaint(complaint complaint) {
        this.complaint = complaint;
    }

    public reply getReply() {
        return reply;
    }

    public void setReply(reply reply) {
        this.reply = reply;
    }

    /**
     * Both fields start as null, so callers must check them before reading complaint or reply
     * details.
     */
    private complaint complaint;
    private reply reply;

    /**
     * A non-static inner class, so each instance belongs to an enclosing ComplainModel, and Java
     * serialization of it writes that model too.
     */
    public class complaint implements Serializable {
        private String complaint_num;
        private String department_name;
        private String real_name;
        private String complaint_time;
        private String subject;
        private String processName;
        private String content;

        public String getComplaint_num() {
            return complaint_num;
        }

        public void setComplaint_num(String complaint_num) {
            this.complaint_num = complaint_num;
        }

        public String getComplaint_time() {
            return complaint_time;
        }

        public void setComplaint_time(String complaint_time) {
            this.complaint_time = complaint_time;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Also non-static and bound to its enclosing ComplainModel in the same way as complaint.
     */
    public class reply implements Serializable {
        /**
         * is_reply : 0
         * replier :
         * reply_time :
         * content :
         * department_name :
         */

        private String is_reply;
        private String replier;
        private String reply_time;
        private String content;
        private String department_name;

        /**
         * The value is text, not a boolean, so a value like the sample 0 must be compared as the
         * string "0".
         */
        public String getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(String is_reply) {
            this.is_reply = is_reply;
        }

        public String getReplier() {
            return replier;
        }

        public void setReplier(String replier) {
            this.replier = replier;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        /**
         * This is separate from complaint's content, so setting one never changes the other.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
