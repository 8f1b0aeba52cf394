/*
 * Holds three strings for one attached item (an id, a name and a url) as a serializable mutable
 * bean, with no validation of the url text.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class IntroducingMaterialModel implements Serializable {

    private String attach_id;
    private String real_name;
    private String url;

    public String getAttach_id() {
        return attach_id;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
