/*
 * A data holder for a list of detail rows: the outer object carries only the list, and each Detail
 * row holds seven String values with plain getters and setters. Amounts and months are kept as
 * text, so whoever reads them must parse them, and any field that is never set reads as null.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;
import java.util.List;

public class AumulationDetailModel implements Serializable {
    /**
     * This is null until setArray is called; no empty list is created by default.
     */
    private List<Detail> array;
    
    /**
     * A non-static inner class, so each Detail holds a reference to an enclosing
     * AumulationDetailModel, and Java serialization of a Detail writes that outer object as well.
     */
    public class Detail implements Serializable{
        private String begmn;     //汇缴年月
        private String trandate;    //时间
        private String zy;
        private String bal; //余额
        public String getTrandate() {
            return trandate;
        }

        public void setTrandate(String trandate) {
            this.trandate = trandate;
        }

        public String getZy() {
            return zy;
        }

        public void setZy(String zy) {
            this.zy = zy;
        }

        public String getBal() {
            return bal;
        }

        public void setBal(String bal) {
            this.bal = bal;
        }

        public String getTrantype() {
            return trantype;
        }

        public void setTrantype(String trantype) {
            this.trantype = trantype;
        }

        /**
         * Declared below the accessors that use it, which Java allows.
         */
        private String trantype;
        private String fse;

        public String getBegmn() {
            return begmn;
        }

        public void setBegmn(String begmn) {
            this.begmn = begmn;
        }

        public String getFse() {
            return fse;
        }

        public void setFse(String fse) {
            this.fse = fse;
        }

        public String getEndmn() {
            return endmn;
        }

        public void setEndmn(String endmn) {
            this.endmn = endmn;
        }

        private String endmn;   //汇缴月份
    }

    public List<Detail> getArray() {
        return array;
    }

    public void setArray(List<Detail> array) {
        this.array = array;
    }
}
