/*
 * Holds one page of a dealer's distributors with its paging data. Unlike most list beans here,
 * each entry also has setters, so an entry can be built or changed on the client and not only read
 * from a reply. Entries carry id, avatar, contact, store name and mobile, all as text.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of the dealer's distributors.
 */
public class DistributorListBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One distributor.
     */
    public static class ListBean {
        /**
         * A text id, unlike GuideBean.ListBean whose id is an int.
         */
        private String id;
        private String avatar;
        /**
         * Contact person and store name are separate fields; either may be null when the reply
         * omits it.
         */
        private String contactName;
        private String storeName;
        /**
         * Mobile is kept as text, so leading zeros and any formatting survive.
         */
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
