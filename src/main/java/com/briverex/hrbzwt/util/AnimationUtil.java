/*
 * Builds 300 ms slide animations that move a view down by its own height to hide it, and back up
 * to show it.
 */
package com.briverex.hrbzwt.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图的上下移动动画
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * 从当前位置移到自身下方（隐藏）
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y runs from 0 to 1.0 of the view's own height, so a 120 px bar ends 120 px lower.
        // fillAfter is not set, so the view is drawn at its layout position again once the
        // animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从自身下方移回原位置（显示）
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
