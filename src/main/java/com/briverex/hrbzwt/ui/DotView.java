/*
 * Draws a filled circle whose colour follows the view's selected state. setChecked maps onto
 * setSelected, which also redraws the view.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 引导页的圆点，选中为蓝色，未选中为灰色
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context) {
        super(context);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(isSelected() ? Color.parseColor("#1F8FE4") : Color.parseColor("#CCCCCC"));
        // The radius is half the shorter side, so the dot fits a view that is not square. A 20 by
        // 30 px view gives radius 10 at centre (10, 15).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
