/*
 * One page of guides: paging data plus each guide's numeric id, contact name and mobile.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of the dealer's guides.
 */
public class GuideBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One guide.
     */
    public static class ListBean {
        /**
         * A primitive int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String contactName;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getContactName() {
            return contactName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
