/*
 * Holds one page of an address list reply: page gives the paging position and list the entries,
 * each with an id, contact name and phone, region text and the default flag. The wrapper has only
 * getters, so page and list are set by deserialization and stay null when the reply lacks them.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A page of delivery addresses.
 */
public class AddressBean {
    private PageBean page;
    private List<ListBean> list;

    /**
     * Unlike the page wrapper, each row has setters, so its values can be changed after parsing;
     * is_default reads 0 when absent.
     */
    public static class ListBean {
        private String id;
        private String contact_name;
        private String contact_phone;
        private String region;
        /**
         * 1 marks the default address.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
