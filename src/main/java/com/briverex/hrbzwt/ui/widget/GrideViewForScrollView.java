/*
 * GridView that reports its full content height instead of scrolling internally, for use inside a
 * scrolling parent.
 */
package com.briverex.hrbzwt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GrideViewForScrollView extends GridView {

    public GrideViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrideViewForScrollView(Context context) {
        super(context);
    }

    public GrideViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a huge limit makes GridView measure every row; shifting MAX_VALUE right by
        // 2 keeps the size clear of the spec's two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
