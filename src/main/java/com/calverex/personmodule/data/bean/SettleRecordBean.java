/*
 * One page of settlement applications. Each entry has a numeric id and type, the fee, a creation
 * time, a server message, and the account used, stored as JSON text in ext.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of settlement applications.
 */
public class SettleRecordBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One application; ext holds the account as JSON.
     */
    public static class ListBean {
        private int id;
        private int type;
        /**
         * Raw JSON text; it must be parsed before the account details can be read.
         */
        private String ext;
        private String fee;
        private String createdAt;
        /**
         * Free text from the server, kept as received; null when the reply omits it.
         */
        private String message;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getExt() {
            return ext;
        }

        public String getFee() {
            return fee;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMessage() {
            return message;
        }
    }
}
