/*
 * Pairs problem_content with problem_answer and a process_tag, three Strings with plain accessors
 * that stay null until set. Being Serializable, one detail can be passed on whole.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

public class IntelligentQuestionDetailModel implements Serializable {

    private String problem_answer;
    private String problem_content;
    /**
     * Spelled in snake_case, unlike processTag in the other models, so a name-based binder needs
     * this exact spelling.
     */
    private String process_tag;

    public String getProcess_tag() {
        return process_tag;
    }

    public void setProcess_tag(String process_tag) {
        this.process_tag = process_tag;
    }

    public String getProblem_answer() {
        return problem_answer;
    }

    public void setProblem_answer(String problem_answer) {
        this.problem_answer = problem_answer;
    }

    public String getProblem_content() {
        return problem_content;
    }

    public void setProblem_content(String problem_content) {
        this.problem_content = problem_content;
    }
}
