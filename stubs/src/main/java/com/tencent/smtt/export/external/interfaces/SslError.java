/* Plain stand-in for the X5 web engine's SSL error (see com.tencent.smtt.sdk.WebView). */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    String getUrl();
}
