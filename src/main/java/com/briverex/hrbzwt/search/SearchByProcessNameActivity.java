package com.briverex.hrbzwt.search;

/**
 * 按事项名称搜索（个人/法人办事页的搜索入口），同 SearchActivity
 */
public class SearchByProcessNameActivity extends SearchActivity {
}
