/*
 * Holds one question-and-answer pair and its sequence as Strings. The class implements
 * Serializable, so instances can be written through Java serialization.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

public class FAQModel implements Serializable {
    private String sequence;
    private String problem_content;
    private String problem_answer;

    /**
     * sequence is a String, so sorting by it is lexicographic: "10" comes before "9" unless the
     * caller parses it first.
     */
    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getProblem_content() {
        return problem_content;
    }

    public void setProblem_content(String problem_content) {
        this.problem_content = problem_content;
    }

    public String getProblem_answer() {
        return problem_answer;
    }

    public void setProblem_answer(String problem_answer) {
        this.problem_answer = problem_answer;
    }
}
