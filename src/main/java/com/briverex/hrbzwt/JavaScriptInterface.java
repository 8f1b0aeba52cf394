/*
 * Lets script in a WebView page show a long Android toast through a bridge method.
 */
package com.briverex.hrbzwt;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavaScriptInterface {
    private Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    /**
     * Without this annotation, page script cannot call this method on newer Android versions.
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }
}
