/* Part of the xUtils 3 replacement (see org.xutils.x): the address and body parameters of a request. */
package org.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final String uri;
    private final Map<String, String> bodyParams = new LinkedHashMap<>();
    private String charset = "UTF-8";

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }
}
