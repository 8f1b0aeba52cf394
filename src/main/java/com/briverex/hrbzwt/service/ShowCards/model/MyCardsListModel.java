/*
 * Models a card list response: a CardMapBean holding a card path and a ResMapBean of fields, plus
 * a list of DatasArrayBean entries, each describing one card. Data moves only through getters and
 * setters. The outer object keeps the references it is given, so changes made to nested beans or
 * the list after setting are visible through the getters. Every nested type is static and
 * Serializable, so each can be built on its own and serialized as part of the whole tree. Unset
 * object fields read as null, and unset int and long fields as 0.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed id covers this class's fields. Changing them
 * breaks reading copies serialized earlier.
 */
public class MyCardsListModel implements Serializable {

    /**
     * Null until set, so getCardMap().getResMap() needs a null check at each step.
     */
    private CardMapBean cardMap;
    /**
     * Null when never set, which is different from an empty list. The getter returns the stored
     * list itself, not a copy.
     */
    private List<DatasArrayBean> datasArray;

    public CardMapBean getCardMap() {
        return cardMap;
    }

    public void setCardMap(CardMapBean cardMap) {
        this.cardMap = cardMap;
    }

    public List<DatasArrayBean> getDatasArray() {
        return datasArray;
    }

    public void setDatasArray(List<DatasArrayBean> datasArray) {
        this.datasArray = datasArray;
    }

    /**
     * Static and Serializable, so it can be created without an outer instance and written along
     * with MyCardsListModel.
     */
    public static class CardMapBean implements Serializable{

        /**
         * Holds the reference passed in; changes made to that ResMapBean afterwards are seen
         * through getResMap.
         */
        private ResMapBean resMap;
        /**
         * Plain text with no check that it names an existing file or location.
         */
        private String cardPath;

        public ResMapBean getResMap() {
            return resMap;
        }

        public void setResMap(ResMapBean resMap) {
            this.resMap = resMap;
        }

        public String getCardPath() {
            return cardPath;
        }

        public void setCardPath(String cardPath) {
            this.cardPath = cardPath;
        }

        /**
         * All fourteen fields are Strings, so values keep their exact text, including leading
         * zeros. Any numeric or date use needs explicit parsing by the reader.
         */
        public static class ResMapBean  implements Serializable{

            /**
             * Bean introspection leaves a property name unchanged when its first two letters are
             * uppercase, so getXBDM maps to property XBDM and getZczb maps to zczb. Renaming a
             * field without its accessor breaks that match for accessor-based mappers.
             */
            private String XBDM;
            private String XM_PPDDM;
            private String MZDM;
            private String SWBS;
            private String GMSFHM_PPDDM;
            private String CSRQ;
            private String XM;
            private String zczb;
            private String mc;
            private String GMSFHM;
            private String fr;
            private String jyzt;
            private String CSD_SSXQDM;
            private String CSD_GJHDQDM;

            public String getXBDM() {
                return XBDM;
            }

            public void setXBDM(String XBDM) {
                this.XBDM = XBDM;
            }

            public String getXM_PPDDM() {
                return XM_PPDDM;
            }

            public void setXM_PPDDM(String XM_PPDDM) {
                this.XM_PPDDM = XM_PPDDM;
            }

            public String getMZDM() {
                return MZDM;
            }

            public void setMZDM(String MZDM) {
                this.MZDM = MZDM;
            }

            public String getSWBS() {
                return SWBS;
            }

            public void setSWBS(String SWBS) {
                this.SWBS = SWBS;
            }

            public String getGMSFHM_PPDDM() {
                return GMSFHM_PPDDM;
            }

            public void setGMSFHM_PPDDM(String GMSFHM_PPDDM) {
                this.GMSFHM_PPDDM = GMSFHM_PPDDM;
            }

            public String getCSRQ() {
                return CSRQ;
            }

            public void setCSRQ(String CSRQ) {
                this.CSRQ = CSRQ;
            }

            public String getXM() {
                return XM;
            }

            public void setXM(String XM) {
                this.XM = XM;
            }

            public String getZczb() {
                return zczb;
            }

            public void setZczb(String zczb) {
                this.zczb = zczb;
            }

            public String getMc() {
                return mc;
            }

            public void setMc(String mc) {
                this.mc = mc;
            }

            public String getGMSFHM() {
                return GMSFHM;
            }

            public void setGMSFHM(String GMSFHM) {
                this.GMSFHM = GMSFHM;
            }

            public String getFr() {
                return fr;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public String getJyzt() {
                return jyzt;
            }

            public void setJyzt(String jyzt) {
                this.jyzt = jyzt;
            }

            public String getCSD_SSXQDM() {
                return CSD_SSXQDM;
            }

            public void setCSD_SSXQDM(String CSD_SSXQDM) {
                this.CSD_SSXQDM = CSD_SSXQDM;
            }

            public String getCSD_GJHDQDM() {
                return CSD_GJHDQDM;
            }

            public void setCSD_GJHDQDM(String CSD_GJHDQDM) {
                this.CSD_GJHDQDM = CSD_GJHDQDM;
            }
        }
    }

    /**
     * Shares its simple name with MyCardDetailModel.DatasArrayBean, so code that imports both must
     * qualify one of them.
     */
    public static class DatasArrayBean implements Serializable {

        /**
         * create_time : 20180112180632
         * share_id : jb_zc_jbxx
         * share_name : 个人基本信息
         * licence_sjfw : [5,999999]
         * department_name : null
         * licence_sjgxpc : [5,999999]
         * library_id : D10A5C6029C36EE1E050007F01006E29
         * licence_sfkz : [1]
         * licence_sflz : [2]
         * share_another_name : 公民基本信息
         * share_Icon_url : b4afa097-4d36-4e8f-b323-bd17f0490729.png
         * licence_sftjxs : [1,2,3,4,5,6,7,8]
         * update_time : 20200112180632
         * person_id : 1804
         * share_flag : 基础资源
         * share_sort : 3
         * share_state : 1
         * share_department_id :
         * licence_type : 电子证照_个人证照_基础类
         * person_name :
         */

        private String create_time;
        private String share_id;
        private String share_name;
        /**
         * licence_sjfw, licence_sjgxpc and the other licence_ fields hold bracketed lists as raw
         * text, kept whole with brackets and commas.
         */
        private String licence_sjfw;
        /**
         * The sample shows null for this field, so readers must expect null here.
         */
        private String department_name;
        private String licence_sjgxpc;
        private String library_id;
        private String licence_sfkz;
        private String licence_sflz;
        private String share_another_name;
        private String share_Icon_url;
        private String licence_sftjxs;
        /**
         * A long, while create_time is a String, so the two cannot be compared directly; one must
         * be converted first. When unset it reads as 0.
         */
        private long update_time;
        private String person_id;
        private String share_flag;
        /**
         * A primitive int defaulting to 0, so an entry without a sort value sorts ahead of one
         * with 1 in ascending order.
         */
        private int share_sort;
        /**
         * Text, so a state check must use equals on strings rather than a numeric comparison.
         */
        private String share_state;
        private String share_department_id;
        private String licence_type;
        private String person_name;

        /**
         * Has no entry in the sample above, so a source that leaves it out leaves it null. Any
         * check on it must handle null before calling equals.
         */
        private String flag;//在用不在用

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getLicence_sjfw() {
            return licence_sjfw;
        }

        public void setLicence_sjfw(String licence_sjfw) {
            this.licence_sjfw = licence_sjfw;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getLicence_sjgxpc() {
            return licence_sjgxpc;
        }

        public void setLicence_sjgxpc(String licence_sjgxpc) {
            this.licence_sjgxpc = licence_sjgxpc;
        }

        public String getLibrary_id() {
            return library_id;
        }

        public void setLibrary_id(String library_id) {
            this.library_id = library_id;
        }

        public String getLicence_sfkz() {
            return licence_sfkz;
        }

        public void setLicence_sfkz(String licence_sfkz) {
            this.licence_sfkz = licence_sfkz;
        }

        public String getLicence_sflz() {
            return licence_sflz;
        }

        public void setLicence_sflz(String licence_sflz) {
            this.licence_sflz = licence_sflz;
        }

        public String getShare_another_name() {
            return share_another_name;
        }

        public void setShare_another_name(String share_another_name) {
            this.share_another_name = share_another_name;
        }

        public String getShare_Icon_url() {
            return share_Icon_url;
        }

        public void setShare_Icon_url(String share_Icon_url) {
            this.share_Icon_url = share_Icon_url;
        }

        public String getLicence_sftjxs() {
            return licence_sftjxs;
        }

        public void setLicence_sftjxs(String licence_sftjxs) {
            this.licence_sftjxs = licence_sftjxs;
        }

        public long getUpdate_time() {
            return update_time;
        }

        /**
         * Takes a primitive long, so null cannot be stored; a caller holding a null Long gets a
         * NullPointerException when unboxing it.
         */
        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getShare_flag() {
            return share_flag;
        }

        public void setShare_flag(String share_flag) {
            this.share_flag = share_flag;
        }

        /**
         * Returns 0 for an entry whose sort value was never set, just as for an explicit 0.
         */
        public int getShare_sort() {
            return share_sort;
        }

        public void setShare_sort(int share_sort) {
            this.share_sort = share_sort;
        }

        public String getShare_state() {
            return share_state;
        }

        public void setShare_state(String share_state) {
            this.share_state = share_state;
        }

        public String getShare_department_id() {
            return share_department_id;
        }

        public void setShare_department_id(String share_department_id) {
            this.share_department_id = share_department_id;
        }

        public String getLicence_type() {
            return licence_type;
        }

        public void setLicence_type(String licence_type) {
            this.licence_type = licence_type;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }
    }
}
