/*
 * Holds one security question as a type code and its text, both strings.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 找回密码：用户设置的密保问题
 */
public class FindPswQuestionModel {
    private String question_type;
    private String question;

    public String getQuestion_type() {
        return question_type;
    }

    public String getQuestion() {
        return question;
    }
}
