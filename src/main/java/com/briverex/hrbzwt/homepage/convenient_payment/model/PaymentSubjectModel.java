/*
 * One payment type as returned by the server: its name, icon URL and the pay items under it. It
 * and its nested item class are Serializable so a whole type can be passed between activities in
 * an Intent.
 */
package com.briverex.hrbzwt.homepage.convenient_payment.model;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费类型及其缴费项目
 */
public class PaymentSubjectModel implements Serializable {
    private String type_name;
    private String iconurl;
    /**
     * Each item pairs a display name with the code that identifies it.
     */
    private List<PayitemsBean> payitems;

    public String getType_name() {
        return type_name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public List<PayitemsBean> getPayitems() {
        return payitems;
    }

    /**
     * Must stay Serializable too, or serializing the parent's list fails when the type is put into
     * an Intent.
     */
    public static class PayitemsBean implements Serializable {
        private String item_name;
        private String item_code;

        public String getItem_name() {
            return item_name;
        }

        public String getItem_code() {
            return item_code;
        }
    }
}
