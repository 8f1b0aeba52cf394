/*
 * Holds a response made of status fields (message id, record count, return code and message, a key
 * string, a success flag), an empty info object and a list of entries with fourteen string fields
 * each. Every class here is a mutable bean with a default no-argument constructor and plain
 * get/set pairs. Nothing validates, converts or copies what is stored, so a value reads back as
 * the reference or number last set, or as the Java default of null, 0 or false if never set.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and previously serialized
 * instances then fail to read back.
 */
public class BankcardModel implements Serializable {

    private InfoBean info;
    private String msgId;
    /**
     * recordNum is stored apart from list, and nothing here keeps it equal to list.size(), so a
     * count of 3 can sit beside an empty or null list.
     */
    private int recordNum;
    private int returnCode;
    private String returnMsg;
    private String secretKey;
    /**
     * A primitive boolean, so an instance whose setSuccess was never called reports false rather
     * than an unknown state.
     */
    private boolean success;
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getList. For Java serialization of the model to succeed, the list
     * implementation must itself be serializable.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declares no fields, so an instance carries no data, and callers can only tell whether info
     * is null or set.
     */
    public static class InfoBean implements Serializable{
    }

    /**
     * Static nested, so a ListBean holds no hidden reference to a BankcardModel and can be created
     * or serialized on its own. Accessor names keep the field's underscore, for example
     * bind_op_zone_no pairs with getBind_op_zone_no.
     */
    public static class ListBean implements Serializable {

        private String bank_name;
        private String logo;
        private String bind_direction;
        private String bind_medium;
        private String status;
        private String corp_institution;
        private String bind_mobile;
        private String accno;
        private String bank_no;
        private String bind_op_zone_no;
        private String default_bind_accflag;
        private String bind_op_bank_flag;
        private String bank_tp;
        private String bind_type;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBind_direction() {
            return bind_direction;
        }

        public void setBind_direction(String bind_direction) {
            this.bind_direction = bind_direction;
        }

        public String getBind_medium() {
            return bind_medium;
        }

        public void setBind_medium(String bind_medium) {
            this.bind_medium = bind_medium;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCorp_institution() {
            return corp_institution;
        }

        public void setCorp_institution(String corp_institution) {
            this.corp_institution = corp_institution;
        }

        public String getBind_mobile() {
            return bind_mobile;
        }

        public void setBind_mobile(String bind_mobile) {
            this.bind_mobile = bind_mobile;
        }

        public String getAccno() {
            return accno;
        }

        public void setAccno(String accno) {
            this.accno = accno;
        }

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public String getBind_op_zone_no() {
            return bind_op_zone_no;
        }

        public void setBind_op_zone_no(String bind_op_zone_no) {
            this.bind_op_zone_no = bind_op_zone_no;
        }

        public String getDefault_bind_accflag() {
            return default_bind_accflag;
        }

        public void setDefault_bind_accflag(String default_bind_accflag) {
            this.default_bind_accflag = default_bind_accflag;
        }

        public String getBind_op_bank_flag() {
            return bind_op_bank_flag;
        }

        public void setBind_op_bank_flag(String bind_op_bank_flag) {
            this.bind_op_bank_flag = bind_op_bank_flag;
        }

        public String getBank_tp() {
            return bank_tp;
        }

        public void setBank_tp(String bank_tp) {
            this.bank_tp = bank_tp;
        }

        public String getBind_type() {
            return bind_type;
        }

        public void setBind_type(String bind_type) {
            this.bind_type = bind_type;
        }
    }
}
