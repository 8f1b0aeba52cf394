/*
 * A ListView that reports the full height of all its rows instead of a scrolling window, so it can
 * sit inside a ScrollView and scroll with the rest of the page.
 */
package com.briverex.hrbzwt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An AT_MOST spec with a huge size makes ListView measure every row, so the whole list can
        // sit inside a ScrollView. The ">> 2" keeps the size within the 30 bits a MeasureSpec
        // stores.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged and only the height is widened, so every row is
        // measured on each layout pass.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
