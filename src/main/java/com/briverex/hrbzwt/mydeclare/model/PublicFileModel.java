/*
 * Groups a summary of one matter with the list of files attached to it. An InfoBean holds the
 * summary strings, and each PublicFileBean holds a display name, a stored file name, an id and an
 * address. Both nested classes are static, so their objects stand alone and can be created and
 * serialized without a PublicFileModel.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;
import java.util.List;

public class PublicFileModel implements Serializable{

    /**
     * info stays null until setInfo is called, so the summary fields must be reached through a
     * null check.
     */
    private InfoBean info;
    /**
     * The list reference is stored and returned as given, and it may be null or empty, so callers
     * must handle both before iterating.
     */
    private List<PublicFileBean> publicFile;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<PublicFileBean> getPublicFile() {
        return publicFile;
    }

    public void setPublicFile(List<PublicFileBean> publicFile) {
        this.publicFile = publicFile;
    }

    /**
     * InfoBean mixes lower-case names such as processname, receviedtime, starttime and insstate
     * with camel-case completeTime and appPersonName. Its getters follow each field name exactly,
     * so renaming a field changes its property name.
     */
    public static class InfoBean implements Serializable {/**
         *
         * info : {"appPersonName":"事项申请人",
         * "processname":"事项名称",
         * "runnumber":"实例号",
         * "receviedtime":"业务创建时间",
         * "starttime":"开始办理时间",
         * "completeTime":"办结时间",
         * "insstate":"状态"}
         */

        private String appPersonName;
        private String processname;
        private String runnumber;
        private String receviedtime;
        private String starttime;
        private String completeTime;
        private String insstate;

        public String getRunnumber() {
            return runnumber;
        }

        public void setRunnumber(String runnumber) {
            this.runnumber = runnumber;
        }

        public String getAppPersonName() {
            return appPersonName;
        }

        public void setAppPersonName(String appPersonName) {
            this.appPersonName = appPersonName;
        }

        public String getProcessname() {
            return processname;
        }

        public void setProcessname(String processname) {
            this.processname = processname;
        }

        public String getReceviedtime() {
            return receviedtime;
        }

        public void setReceviedtime(String receviedtime) {
            this.receviedtime = receviedtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getInsstate() {
            return insstate;
        }

        public void setInsstate(String insstate) {
            this.insstate = insstate;
        }
    }

    /**
     * PublicFileBean keeps four independent strings; nothing in the class ties ftpUrl to id or
     * file_real_name, so each is set on its own.
     */
    public static class PublicFileBean implements Serializable {
        private String name_cn;
        private String file_real_name;
        private String id;
        /**
         * ftpUrl is stored as plain text with no parsing or check, so a malformed address only
         * shows up where it is used.
         */
        private String ftpUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFile_real_name() {
            return file_real_name;
        }

        public void setFile_real_name(String file_real_name) {
            this.file_real_name = file_real_name;
        }

        public String getName_cn() {
            return name_cn;
        }

        public void setName_cn(String name_cn) {
            this.name_cn = name_cn;
        }

        public String getFtpUrl() {
            return ftpUrl;
        }

        public void setFtpUrl(String ftpUrl) {
            this.ftpUrl = ftpUrl;
        }
    }
}
