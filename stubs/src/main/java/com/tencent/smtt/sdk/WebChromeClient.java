/* Plain stand-in for the X5 web engine's chrome client (see WebView): nothing to override here. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
