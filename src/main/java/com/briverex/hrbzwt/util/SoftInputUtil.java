/*
 * Hides the soft keyboard for the focused view of an Activity or for a given EditText. Both paths
 * pass that view's window token to InputMethodManager.
 */
package com.briverex.hrbzwt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 隐藏软键盘
 */
public class SoftInputUtil {

    public static void hideSoftInput(Activity activity) {
        // With nothing focused there is no view to take a window token from, so nothing happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hide(activity, focus);
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        hide(context, editText);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
