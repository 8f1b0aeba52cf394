/*
 * Holds the next question of the guide and the options under it, reusing the first question's
 * types.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * 引导办事下一级问题及其选项
 */
public class GuideTheWorkDetailLevelModel {
    public GuideTheWorkDetailModel.MapBean titleMap;
    public List<GuideTheWorkDetailModel.OptionBean> list;
}
