/*
 * Holds one page of detail records from a paged response: status fields, the page number, a
 * next-page flag and a list of entries whose values are all kept as strings. The outer and nested
 * classes are mutable beans with default constructors and get/set pairs that store and return
 * values unchanged. Unlike several sibling models, neither class implements Serializable, so an
 * instance cannot be written with ObjectOutputStream or passed where a Serializable is required.
 */
package com.briverex.hrbzwt.mine.model;

import java.util.List;

public class BillModel {

    private String msgId;
    /**
     * nextpageFlag and page are primitive ints, so both read 0 until set. This class neither
     * interprets the flag nor relates it to page, so a caller deciding whether to fetch more must
     * apply its own rule to the stored number.
     */
    private int nextpageFlag;
    private int page;
    /**
     * recordNum is stored separately from orderDetail and is not checked against its size.
     */
    private int recordNum;
    private int returnCode;
    private String returnMsg;
    private String secretKey;
    private boolean success;
    private List<OrderDetailBean> orderDetail;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getNextpageFlag() {
        return nextpageFlag;
    }

    public void setNextpageFlag(int nextpageFlag) {
        this.nextpageFlag = nextpageFlag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public List<OrderDetailBean> getOrderDetail() {
        return orderDetail;
    }

    /**
     * Keeps the given list reference without copying, so a caller that appends to its list after
     * this call changes what getOrderDetail returns. Passing null leaves orderDetail null.
     */
    public void setOrderDetail(List<OrderDetailBean> orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Static nested, so entries can be built without a BillModel instance and hold no reference to
     * one.
     */
    public static class OrderDetailBean {

        private String acSerno;
        /**
         * Amounts and balance are held as text, not numbers. No parsing, rounding or currency
         * handling happens here, so a value such as "12.50" comes back exactly as set. Any
         * arithmetic needs an explicit conversion by the caller, which must also handle null or
         * empty strings.
         */
        private String amount;
        private String balance;
        private String brno;
        /**
         * Date and time fields are plain strings with no format check, so their layout is whatever
         * the setter was given.
         */
        private String busidate;
        private String busitime;
        private String cashexf;
        private String ccy;
        private String cpMediumId;
        /**
         * Each id field has a separate hash field, and nothing here computes or checks one from
         * the other, so the two can disagree if set independently.
         */
        private String cpMediumIdHash;
        private String drcrf;
        private String mediumId;
        private String mediumIdHash;
        private String remarks;
        private String resavName;
        private String rowRecord;
        private String serialno;
        private String trxAmount;
        private String trxCcy;
        private String trxDate;
        /**
         * trx_cite uses an underscore while its neighbours are camel case, and its accessors
         * follow the field as written, getTrx_cite and setTrx_cite.
         */
        private String trx_cite;
        private String zoneno;

        public String getAcSerno() {
            return acSerno;
        }

        public void setAcSerno(String acSerno) {
            this.acSerno = acSerno;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBrno() {
            return brno;
        }

        public void setBrno(String brno) {
            this.brno = brno;
        }

        public String getBusidate() {
            return busidate;
        }

        public void setBusidate(String busidate) {
            this.busidate = busidate;
        }

        public String getBusitime() {
            return busitime;
        }

        public void setBusitime(String busitime) {
            this.busitime = busitime;
        }

        public String getCashexf() {
            return cashexf;
        }

        public void setCashexf(String cashexf) {
            this.cashexf = cashexf;
        }

        public String getCcy() {
            return ccy;
        }

        public void setCcy(String ccy) {
            this.ccy = ccy;
        }

        public String getCpMediumId() {
            return cpMediumId;
        }

        public void setCpMediumId(String cpMediumId) {
            this.cpMediumId = cpMediumId;
        }

        public String getCpMediumIdHash() {
            return cpMediumIdHash;
        }

        public void setCpMediumIdHash(String cpMediumIdHash) {
            this.cpMediumIdHash = cpMediumIdHash;
        }

        public String getDrcrf() {
            return drcrf;
        }

        public void setDrcrf(String drcrf) {
            this.drcrf = drcrf;
        }

        public String getMediumId() {
            return mediumId;
        }

        public void setMediumId(String mediumId) {
            this.mediumId = mediumId;
        }

        public String getMediumIdHash() {
            return mediumIdHash;
        }

        public void setMediumIdHash(String mediumIdHash) {
            this.mediumIdHash = mediumIdHash;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getResavName() {
            return resavName;
        }

        public void setResavName(String resavName) {
            this.resavName = resavName;
        }

        public String getRowRecord() {
            return rowRecord;
        }

        public void setRowRecord(String rowRecord) {
            this.rowRecord = rowRecord;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getTrxAmount() {
            return trxAmount;
        }

        public void setTrxAmount(String trxAmount) {
            this.trxAmount = trxAmount;
        }

        public String getTrxCcy() {
            return trxCcy;
        }

        public void setTrxCcy(String trxCcy) {
            this.trxCcy = trxCcy;
        }

        public String getTrxDate() {
            return trxDate;
        }

        public void setTrxDate(String trxDate) {
            this.trxDate = trxDate;
        }

        public String getTrx_cite() {
            return trx_cite;
        }

        public void setTrx_cite(String trx_cite) {
            this.trx_cite = trx_cite;
        }

        public String getZoneno() {
            return zoneno;
        }

        public void setZoneno(String zoneno) {
            this.zoneno = zoneno;
        }
    }
}
