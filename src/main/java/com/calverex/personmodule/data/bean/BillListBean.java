/*
 * Models one page of the bill list: paging data, the entries, and the month's outgoing and
 * incoming totals. Amounts are kept as text as received, so nothing here parses or sums them.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of bill entries with the month's totals.
 */
public class BillListBean {
    /**
     * PageBean from the common module says where this page sits in the whole list.
     */
    private PageBean page;
    private List<ListBean> list;
    /**
     * Total paid out this month, as text; it is not derived from the entries.
     */
    private String outFee;
    private String inFee;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getOutFee() {
        return outFee;
    }

    public String getInFee() {
        return inFee;
    }

    /**
     * One bill entry; inOut 1 is income.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String createdAt;
        private String subTitle;
        /**
         * Compared against 1; any other value, including the 0 a missing key leaves, means the
         * entry is not income.
         */
        private int inOut;
        private String fee;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getInOut() {
            return inOut;
        }

        public String getFee() {
            return fee;
        }
    }
}
