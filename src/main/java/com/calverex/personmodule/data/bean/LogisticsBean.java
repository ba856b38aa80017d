/*
 * One page of logistics companies, each with an id, company name and a contact person and phone;
 * field names follow the reply's snake_case keys.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of logistics companies.
 */
public class LogisticsBean {
    /**
     * Paging data used when loading further pages of companies.
     */
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One logistics company.
     */
    public static class ListBean {
        private String id;
        private String company_name;
        /**
         * Contact name and phone belong to the company entry; both may be null if the reply omits
         * them.
         */
        private String contact_name;
        private String contact_phone;

        public String getId() {
            return id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }
    }
}
