/*
 * Shows a title and message from string resources with OK and Cancel buttons. It reports which
 * button was pressed, together with the request code it was created with, to a callback found at
 * click time. newInstance stores the arguments in the fragment's Bundle, and onCreateDialog reads
 * them back from there, so they survive re-creation. The callback is looked up on each click: the
 * target fragment first, then the hosting activity.
 */
package com.briverex.hrbzwt.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 权限说明对话框：确定/取消回调给实现 DialogFragmentCallback 的页面（或目标 Fragment）。
 */
public class HintDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String REQUEST_CODE = "requestCode";

    public interface DialogFragmentCallback {
        void doPositiveClick(int requestCode);

        void doNegativeClick(int requestCode);
    }

    /**
     * title and message are string resource ids, not text. requestCode is passed back untouched so
     * the caller can tell its dialogs apart.
     */
    public static HintDialogFragment newInstance(int title, int message, int requestCode) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once here and captured by both button listeners.
        final int requestCode = getArguments().getInt(REQUEST_CODE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt(TITLE))
                .setMessage(getArguments().getInt(MESSAGE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogFragmentCallback callback = callback();
                        if (callback != null) {
                            callback.doPositiveClick(requestCode);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogFragmentCallback callback = callback();
                        if (callback != null) {
                            callback.doNegativeClick(requestCode);
                        }
                    }
                })
                .create();
    }

    /**
     * If neither the target fragment nor the activity implements DialogFragmentCallback, this
     * returns null and the buttons only close the dialog.
     */
    private DialogFragmentCallback callback() {
        if (getTargetFragment() instanceof DialogFragmentCallback) {
            return (DialogFragmentCallback) getTargetFragment();
        }
        if (getActivity() instanceof DialogFragmentCallback) {
            return (DialogFragmentCallback) getActivity();
        }
        return null;
    }
}
