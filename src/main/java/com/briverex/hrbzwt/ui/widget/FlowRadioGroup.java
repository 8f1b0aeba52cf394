/*
 * Arranges a RadioGroup's children in wrapping rows, left to right, instead of a single line,
 * while RadioGroup itself still makes the buttons mutually exclusive. onMeasure and onLayout apply
 * the same wrap rule: a child moves to a new row when its margin-inclusive width would push the
 * row past the available width minus horizontal padding. Both passes therefore agree on the rows
 * when the laid-out width equals the measured width. Each row is as tall as its tallest child
 * including vertical margins, and children sit at the top of their row.
 */
package com.briverex.hrbzwt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    /**
     * 流式布局
     *
     * @param context
     */
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is the row width limit whatever the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 解析模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 解析模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 测量所有子控件的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 每一行的宽和高
        int lineWidth = 0;
        int lineHeight = 0;
        // 一个RadioGroup内容的宽高
        int radioGroupHeight = 0;
        int radioGroupWidth = 0;
        // 得到子控件的个数
        int childCount = this
                .getChildCount();
        // Example: width 300, no padding, three children 120 wide and 40 tall. The first two fit
        // (240) and the third would reach 360, so it wraps, giving 240 wide and 80 tall. A first
        // child wider than the limit also takes the wrap branch, but lineHeight is still 0 then,
        // so no empty row is counted.
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);

            // 得到子View的测量宽高+边距
            MarginLayoutParams params = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = params.leftMargin
                    + child.getMeasuredWidth()
                    + params.rightMargin;
            int childHeight = params.topMargin
                    + child.getMeasuredHeight()
                    + params.bottomMargin;

            // 判断当前这个组件加入后，是否大于最大的可用空间
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > width) {
                // 如果加入后，大于，将这个组件放到下一行

                // 比较上一行的宽度和当前这一行的宽度
                radioGroupWidth = Math.max(lineWidth, radioGroupWidth);
                // 新一行的行宽为当前组件的宽度
                lineWidth = childWidth;

                // 统计radioGroupHeight的高度
                radioGroupHeight += lineHeight;
                // 重置lineHeight高度为当前行的高度
                lineHeight = childHeight;

            } else {
                // 如果小，就向后添加宽度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 判断是否是最后一个
            if (i == childCount - 1) {
                // No wrap ever closes the final row, so its height and width are added here after
                // its last child.
                radioGroupHeight += lineHeight;
                radioGroupWidth = Math.max(lineWidth, radioGroupWidth);
            }
        }

        radioGroupWidth += getPaddingLeft() + getPaddingRight();
        radioGroupHeight += getPaddingTop() + getPaddingBottom();

        // Only EXACTLY uses the parent's size; AT_MOST and UNSPECIFIED take the content size plus
        // padding as computed above.
        int realWidth = (widthMode == MeasureSpec.EXACTLY) ? width : radioGroupWidth;
        int realHeight = (heightMode == MeasureSpec.EXACTLY) ? height : radioGroupHeight;
        // 设置自身的宽高
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * Places children by replaying the wrap rule against the actual width r - l, moving the row
     * top down by the previous row's tallest child on each wrap.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 得到子控件的数量
        int childCount = this.getChildCount();
        // 存放当前ViewGroup的宽度
        int width = r - l;
        // 当前控件的行宽，初始值为此控件的左边距
        int mLineWidth = this.getPaddingLeft();
        // 当前行的顶部位置，初始值为此控件的上边距
        int mLineHeight = this.getPaddingTop();
        // 当前行中最高子控件的高度（含上下外边距）
        int maxChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // 获取子控件的LayoutParams
            MarginLayoutParams params = (MarginLayoutParams) child
                    .getLayoutParams();
            // 获取当前子控件的宽度
            int childWidth = child.getMeasuredWidth();
            // 获取当前子控件的高度
            int childHeight = child.getMeasuredHeight();

            // 自动换行逻辑
            // 判断当前控件的行宽+当前显示的控件的宽度+控件的父控件的内边距+子控件的右边距 是否大于父控件的宽度
            if (mLineWidth + params.leftMargin + childWidth + params.rightMargin + this.getPaddingRight() > width) {
                // 大于，换行
                // 换行后，设置当前控件的行宽为控件的左内边距
                mLineWidth = this.getPaddingLeft();
                // 换行后，行顶部加上上一行的高度
                mLineHeight += maxChildHeight;
                // 新一行的高度为当前子控件的高度加上上下外边距
                maxChildHeight = this.getChildAt(i).getMeasuredHeight() + params.topMargin + params.bottomMargin;
            } else {
                // 不大于
                // 当前行高取当前行高和（当前控件的实际高度加上上下外边距）中较大的值
                maxChildHeight = Math.max(maxChildHeight, childHeight + params.topMargin + params.bottomMargin);
            }

            // 把当前view layout到上面设置的参数
            int rightWidth = mLineWidth + params.leftMargin;
            // Margins offset the child inside its slot; the child keeps its measured size and
            // aligns to the row top rather than being centered.
            int topHeight = mLineHeight + params.topMargin;
            int leftWidth = rightWidth + childWidth;
            int bottomHeight = topHeight + childHeight;

            child.layout(rightWidth, topHeight, leftWidth, bottomHeight);
            // 对行宽进行重新赋值，
            mLineWidth += params.leftMargin + childWidth + params.rightMargin;
        }
    }
}
