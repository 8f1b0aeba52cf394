/*
 * Holds the list of guide themes.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * 引导办事主题
 */
public class GuideTheWorkMainModel {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String name;
    }
}
