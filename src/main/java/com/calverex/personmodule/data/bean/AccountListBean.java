/*
 * Receives the user's withdrawal accounts from a reply; each entry keeps its details as raw JSON
 * text in ext instead of as a nested object.
 */
package com.calverex.personmodule.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The withdrawal accounts of the user.
 */
public class AccountListBean {
    /**
     * No setter, so only a deserializer fills it; it stays null when the reply carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One account; type 1 Alipay, 2 bank; ext holds an AccountBean as JSON.
     */
    public static class ListBean implements Serializable {
        private String id;
        private int type;
        /**
         * Parse this text into an AccountBean to read the holder name and account value.
         */
        private String ext;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
