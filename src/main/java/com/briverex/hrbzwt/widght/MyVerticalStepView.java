/*
 * Vertical list of text rows, one per LogisticsQueryModel in list order, each showing its time
 * above its context text.
 */
package com.briverex.hrbzwt.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.hrb_v2.model.LogisticsQueryModel;

import java.util.List;

/**
 * 竖直的步骤视图：每一步一行，时间在上，说明在下，按给定的顺序排列。
 */
public class MyVerticalStepView extends LinearLayout {

    public MyVerticalStepView(Context context) {
        this(context, null);
    }

    public MyVerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setmDatas(List<LogisticsQueryModel> mDatas) {
        // Clears earlier rows so each call shows exactly the given list. An empty list leaves the
        // view empty, and a null list throws at the loop.
        removeAllViews();
        for (LogisticsQueryModel model : mDatas) {
            TextView step = new TextView(getContext());
            // Padding is in pixels, not dp, so the spacing looks smaller on denser screens.
            step.setPadding(24, 12, 24, 12);
            step.setText(model.getTime() + "\n" + model.getContext());
            addView(step);
        }
    }
}
