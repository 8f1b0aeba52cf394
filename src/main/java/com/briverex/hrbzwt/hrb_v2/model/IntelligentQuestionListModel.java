package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 智能问答：事项（list1）和问题（list2），按 processTag 对应。
 */
public class IntelligentQuestionListModel implements Serializable {

    private List<List1Bean> list1;
    private List<List2Bean> list2;

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    public static class List1Bean implements Serializable {
        private String processKey;
        private String processName;
        private String processTag;
        private String sp_object;
        private String sp_tjcode;

        public String getProcessKey() {
            return processKey;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getProcessTag() {
            return processTag;
        }

        public void setProcessTag(String processTag) {
            this.processTag = processTag;
        }

        public String getSp_object() {
            return sp_object;
        }

        public void setSp_object(String sp_object) {
            this.sp_object = sp_object;
        }

        public String getSp_tjcode() {
            return sp_tjcode;
        }

        public void setSp_tjcode(String sp_tjcode) {
            this.sp_tjcode = sp_tjcode;
        }
    }

    public static class List2Bean implements Serializable {
        private String process_tag;
        private String problem_answer;
        private String problem_content;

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
    }
}
