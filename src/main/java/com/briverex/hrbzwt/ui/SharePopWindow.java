/*
 * Share popup in which every direct child of the inflated layout gets one click handler. For
 * anything but the cancel button, the caller's listener runs first; then the window dismisses in
 * every case.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.briverex.hrbzwt.R;

/**
 * 底部弹出的微信分享窗口：每个分享按钮的点击交给调用方的监听器，之后窗口关闭；“取消”只关闭窗口。
 */
public class SharePopWindow extends PopupWindow {

    public SharePopWindow(Context context, final View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets the focusable window close on an outside touch or
        // a back press.
        setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup content = (ViewGroup) getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            child.setOnClickListener(v -> {
                if (v.getId() != R.id.btn_share_cancel) {
                    itemsOnClick.onClick(v);
                }
                dismiss();
            });
        }
    }
}
