/*
 * Draws a two-column table from parallel string arrays: plain-text labels in a fixed-width left
 * column and HTML-formatted values on the right, separated by grid lines. setData stores the
 * arrays and invalidates. onDraw lays each cell out with StaticLayout, sums the row heights and
 * stores the total in defaultHeight. measureHeight returns that value on the next non-EXACTLY
 * measure pass, and it is also handed to the onDrawSuccessListener.
 */
package com.briverex.hrbzwt.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.util.U;

public class TableView extends View {
    public static final String TAG = TableView.class.getSimpleName();

    String[] leftstring;
    String[] rightstrings;
    private int textSize;
    private int lineColor;
    private int textColor;
    private int lineWidth;
    private Paint paint;
    private TextPaint textPaint;
    private int leftAndRight;
    private int topAndbBottom;
    private int titleWidth;
    private StaticLayout leftstatic;
    private float leftheight;
    private float rightheight;
    private StaticLayout rightstatic;
    private boolean isExactly = true;

    //控件默认高度
    private int defaultHeight = 4300;
    private int defaultWidth = 1000;
    private int centerX;
    private int centerY;
    private float mwidth;
    private float mheight;
    private onDrawSuccessListener onDrawSuccessListener;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int scaledDensity = (int) getResources().getDisplayMetrics().scaledDensity;
        // Floored at 1 so the integer divisions below never divide by zero on screens whose
        // density is under 1.
        int density = Math.max(1, (int) getResources().getDisplayMetrics().density);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableView);

        textColor = typedArray.getColor(R.styleable.TableView_tableview_textcolor, Color.BLACK);
        lineColor = typedArray.getColor(R.styleable.TableView_tableview_linecolor, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(R.styleable.TableView_tableview_textsize, 24);
        // Both factors are truncated to ints, so 45px at density 3 with scaledDensity 3.3 becomes
        // 45 / 3 * 3 = 45, and the fractional font scale has no effect.
        textSize = textSize / density * scaledDensity;
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.TableView_tableview_linewidth, 2 * density);
        // Dividing by density turns the pixel value back into its dp number, which is then used
        // directly as pixels, as the two paddings below are; the default 2 * density yields 2.
        lineWidth = lineWidth / density;
        topAndbBottom = typedArray.getDimensionPixelSize(R.styleable.TableView_tableview_bottomandtOP, 10 * density);
        topAndbBottom = topAndbBottom / density;
        leftAndRight = typedArray.getDimensionPixelSize(R.styleable.TableView_tableview_LetfAndRight, 10 * density);
        leftAndRight = leftAndRight / density;

        titleWidth = U.dip2px(100f);

        typedArray.recycle();
        init();
    }

    public void setOnDrawSuccessListener(TableView.onDrawSuccessListener onDrawSuccessListener) {
        this.onDrawSuccessListener = onDrawSuccessListener;
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        this.mwidth = widthMeasureSpec;
    }

    private int measureWidth(int measureSpec) {
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;

        switch (specModel) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = defaultWidth;
                // AT_MOST takes the smaller of the default and the available width, as
                // measureHeight does.
                if (specModel == MeasureSpec.AT_MOST) {
                    result = Math.min(result, specSize);
                }
                break;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specModel == MeasureSpec.EXACTLY) {//精确确定好长度，到时候会从这里走，
            result = specSize;
        } else {
            // defaultHeight is whatever the last onDraw computed, so the view takes the table's
            // height only after one draw followed by another measure.
            result = defaultHeight;
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        Log.i(TAG, "result: " + result);
        return result;
    }

    public void setData(String[] leftstring, String[] rightstrings) {
        this.leftstring = leftstring;
        this.rightstrings = rightstrings;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rightstrings == null) {
            return;
        }
        leftheight = 0;
        rightheight = 0;

        //画字符串

        int i = 0;
        // i is declared outside the loop because its final value, the row count, sizes the total
        // padding afterwards.
        for (i = 0; i < rightstrings.length; i++) {

            //画右边
            canvas.save();
            // Each earlier row used 2 * topAndbBottom of padding, plus one more above this row's
            // text. With 40px rows and padding 10, row 1's text starts at 40 + 10 * 3 = 70.
            canvas.translate(titleWidth + leftAndRight, rightheight + topAndbBottom * (i * 2 + 1));
            // Line breaks become <br/> because Html.fromHtml treats raw newlines as spaces; the
            // text is centered in the view width minus the left column and both side paddings.
            rightstatic = new StaticLayout(Html.fromHtml(rightstrings[i].replaceAll("\r\n", "<br/>")), textPaint,
                    getMeasuredWidth() - (titleWidth + leftAndRight * 2), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            rightstatic.draw(canvas);
            canvas.restore();
            //画右边的横线
            if (i < leftstring.length || rightstrings[i].contains("----")) {
                canvas.drawLine(titleWidth, rightheight + i * 2 * topAndbBottom, getMeasuredWidth(), rightheight + i * 2 * topAndbBottom, paint);
            }

            if (i < leftstring.length) {
                //画左边
                canvas.save();
                canvas.translate(leftAndRight, leftheight + topAndbBottom * (i * 2 + 1));
                leftstatic = new StaticLayout(leftstring[i], textPaint,
                        titleWidth - leftAndRight * 2, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                leftstatic.draw(canvas);
                canvas.restore();

                //左边横线
                canvas.drawLine(0, leftheight + i * 2 * topAndbBottom, titleWidth, leftheight + i * 2 * topAndbBottom, paint);

                // The left running height advances by the taller cell, except that a value
                // containing "----" forces the right cell's height.
                if (leftstatic.getHeight() > rightstatic.getHeight()) {
                    if (!rightstrings[i].contains("----")) {
                        leftheight += leftstatic.getHeight();
                    } else {
                        leftheight += rightstatic.getHeight();
                    }
                } else {
                    leftheight += rightstatic.getHeight();
                }
            }

            // While left cells exist, the right side copies the left total so both columns stay
            // aligned; afterwards it grows by the right cell alone.
            if (i >= leftstring.length) {
                rightheight += rightstatic.getHeight();
            } else {//可能左边会高，所以
                rightheight = leftheight;
            }

        }
        //左右两边中较高的一边
        float maxheight = (leftheight > rightheight) ? leftheight : rightheight;
        //加上每行的上下间距
        maxheight = maxheight + i * 2 * topAndbBottom;

        //中间竖线
        canvas.drawLine(titleWidth, 0, titleWidth, maxheight, paint);
        //底部横线
        canvas.drawLine(0, maxheight, mwidth, maxheight, paint);
        // Continuing the example, two 40px rows with padding 10 give 80 + 2 * 2 * 10 = 120; adding
        // lineWidth leaves room for the bottom line's stroke.
        defaultHeight = (int) maxheight + lineWidth;
        Log.i(TAG, "defaultHeight:" + defaultHeight);

        if (onDrawSuccessListener != null) {
            onDrawSuccessListener.onDrawSuccess(defaultHeight);
        }
    }

    public interface onDrawSuccessListener {
        void onDrawSuccess(int defaultHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of each gesture coming to this view
        // instead of passing it up to the parent's onTouchEvent.
        return true;
    }
}
