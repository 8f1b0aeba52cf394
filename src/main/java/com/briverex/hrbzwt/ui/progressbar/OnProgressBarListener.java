/*
 * Callback contract that receives a progress value together with its maximum.
 */
package com.briverex.hrbzwt.ui.progressbar;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);

}
