/*
 * Pairs a grant user's id and display name as two String properties with plain getters and
 * setters. Both start as null, and nothing checks or converts what is set.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

public class AuthortyPersonModel implements Serializable {

    /**
     * grant_user_id : 0
     * grant_user_name : 公安部
     */

    private String grant_user_id;
    private String grant_user_name;

    public String getGrant_user_id() {
        return grant_user_id;
    }

    public void setGrant_user_id(String grant_user_id) {
        this.grant_user_id = grant_user_id;
    }

    public String getGrant_user_name() {
        return grant_user_name;
    }

    public void setGrant_user_name(String grant_user_name) {
        this.grant_user_name = grant_user_name;
    }
}
