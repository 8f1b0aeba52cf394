/*
 * Wraps a success flag and a nested InfoBean that holds the issuing bank's logo and name. The logo
 * and name sit one level down and are reached through getInfo().
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 发卡行的图标和名称
 */
public class BankCardLogoModel {
    private boolean success;
    private InfoBean info;

    public boolean isSuccess() {
        return success;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String bank_logo;
        private String bank_name;

        public String getBank_logo() {
            return bank_logo;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
