/*
 * Host callbacks for width, refresh start, load-more and hint text.
 */
package com.briverex.hrbzwt.ui;

/**
 * 下拉刷新视图回调给宿主的事件
 */
public interface RefreshListener {
    void setWidthX(int width);

    void startRefresh();

    void loadMore();

    void hintChange(String state);
}
