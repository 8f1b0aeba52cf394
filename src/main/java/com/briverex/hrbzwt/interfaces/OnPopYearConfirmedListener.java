/*
 * Callbacks for a popup: one reports the chosen year as a string, the other reports that the popup
 * has closed.
 */
package com.briverex.hrbzwt.interfaces;

/**
 * 年份选择弹窗回调
 */
public interface OnPopYearConfirmedListener {
    void onPopYearSelected(String year);

    void onPopDismiss();
}
