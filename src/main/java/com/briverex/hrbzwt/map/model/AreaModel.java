/*
 * Serializable holder for one area entry, carrying the short name shown in the grid and sent as
 * the department query.
 */
package com.briverex.hrbzwt.map.model;

import java.io.Serializable;

public class AreaModel  implements Serializable {

    private String simple_name;

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }
}
