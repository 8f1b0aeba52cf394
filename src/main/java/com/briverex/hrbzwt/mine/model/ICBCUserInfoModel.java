/*
 * Holds a success flag and an InfoBean with the wallet user's medium id, name, certificate number,
 * mobile number and user id.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 工行电子钱包用户信息（/v2/icbcEWalletUser/getICBCUserInfo）
 */
public class ICBCUserInfoModel implements Serializable {
    private boolean success;
    private InfoBean info;

    public boolean isSuccess() {
        return success;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * InfoBean is Serializable too, because serializing the outer object also writes info, and a
     * non-serializable member would throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {
        private String medium_id;
        private String cust_name;
        private String cert_no;
        private String mobile_no;
        private String user_id;

        public String getMedium_id() {
            return medium_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getCert_no() {
            return cert_no;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Prints only medium_id, cust_name and mobile_no, for example "medium_id=A, cust_name=B,
         * mobile_no=C"; cert_no and user_id are left out.
         */
        @Override
        public String toString() {
            return "medium_id=" + medium_id + ", cust_name=" + cust_name + ", mobile_no=" + mobile_no;
        }
    }
}
