/*
 * Turns vertical drags on its content into refresh or load-more callbacks. onInterceptTouchEvent
 * measures the drag from the original touch-down and takes over the gesture once it passes the
 * threshold in a direction the content cannot scroll further. onTouchEvent then fires the callback
 * on release. The loading flag blocks further callbacks until the host calls loadmoreFinish, after
 * either a refresh or a load-more.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 下拉刷新、上拉加载：内容到顶时下拉超过一段距离触发 onRefresh，到底时上拉触发 onLoadMore。
 * 加载结束后调用 loadmoreFinish（0 成功，1 失败）。
 */
public class PullToRefreshLayout extends RelativeLayout {
    private OnRefreshListener listener;
    private float downY;
    private boolean loading;
    private final float threshold;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60 dp in pixels: at density 2 the threshold is 120 px.
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void loadmoreFinish(int refreshResult) {
        loading = false;
    }

    /**
     * The first visible child is the content whose scroll limits are tested.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            // Example at threshold 120: touch down at y 100 and move to 250, so dy is 150. With
            // the list at its top, the layout takes the gesture.
            if (content != null && ((dy > threshold && !content.canScrollVertically(-1))
                    || (dy < -threshold && !content.canScrollVertically(1)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        // dy is measured again on release, so pulling back under the threshold before lifting
        // fires nothing.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !loading) {
            float dy = ev.getY() - downY;
            if (dy > threshold) {
                loading = true;
                listener.onRefresh(this);
            } else if (dy < -threshold) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
