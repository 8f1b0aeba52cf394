/*
 * Holds the guide's first question and its options.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * 引导办事第一个问题及其选项
 */
public class GuideTheWorkDetailModel {
    public MapBean map;
    public List<OptionBean> list;

    public static class MapBean {
        public String name;
    }

    /**
     * The option's type is a string.
     */
    public static class OptionBean {
        public String id;
        public String name;
        public String type;
    }
}
