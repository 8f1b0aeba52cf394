/*
 * Read-only pair of one consultation and its reply, each a nested serializable bean filled by
 * reflection or deserialization. Both halves have their own department_name and content, so read
 * the field from the bean you mean. A missing half, or any missing field, stays null.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 咨询及其答复
 */
public class ConslutAndReplyModel implements Serializable {
    private ConsultBean consult;
    /**
     * Null when the source carries no reply object. is_reply is a String flag, not a boolean.
     */
    private ReplyBean reply;

    public ConsultBean getConsult() {
        return consult;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public static class ConsultBean implements Serializable {
        private String consult_num;
        private String consult_time;
        private String real_name;
        private String subject;
        private String processName;
        private String content;
        private String department_name;

        public String getConsult_num() {
            return consult_num;
        }

        public String getConsult_time() {
            return consult_time;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSubject() {
            return subject;
        }

        public String getProcessName() {
            return processName;
        }

        public String getContent() {
            return content;
        }

        public String getDepartment_name() {
            return department_name;
        }

    }

    /**
     * Must be serializable, because serializing the outer model fails if a field holds an object
     * that is not serializable.
     */
    public static class ReplyBean implements Serializable {
        private String is_reply;
        private String replier;
        private String reply_time;
        private String department_name;
        private String content;

        public String getIs_reply() {
            return is_reply;
        }

        public String getReplier() {
            return replier;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getContent() {
            return content;
        }

    }

}
