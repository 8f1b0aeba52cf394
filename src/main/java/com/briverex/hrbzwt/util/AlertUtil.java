/*
 * Builds and immediately shows AlertDialogs that all use the same fixed title and differ only in
 * which buttons appear and what labels and listeners those buttons carry. Each method creates a
 * fresh builder, so no state is kept between calls. The dialog is not returned, so only its
 * buttons close it.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AlertUtil {


    /**
     * A null listener still gives a working button, and tapping it just dismisses the dialog.
     */
    public static void showMsgAlert(Context mContext, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The listener runs when the button is tapped, and the dialog then closes itself.
     */
    public static void showMsgAlert(Context mContext, String msg,
                                    DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", okListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses the same fixed button labels as the other overloads and adds a negative button, whose
     * listener may also be null.
     */
    public static void showMsgAlert(Context mContext, String msg,
                                    DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Only this overload lets the caller choose both button labels, while the title stays fixed.
     */
    public static void showCustomAlert(Context mContext, String okBtnMsg,
                                       String cancalBtnMsg,
                                       String msg,
                                       DialogInterface.OnClickListener okListener,
                                       DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(okBtnMsg, okListener);
        builder.setNegativeButton(cancalBtnMsg, cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
