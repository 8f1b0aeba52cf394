/*
 * Shows a fixed screen: a swipe-back activity whose only work is inflating its layout after the
 * base onCreate runs.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import android.os.Bundle;

import com.briverex.hrbzwt.R;

import nsu.edu.com.library.SwipeBackActivity;

public class ConvenientCerviceActivity2 extends SwipeBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient_cervice2);
    }
}
