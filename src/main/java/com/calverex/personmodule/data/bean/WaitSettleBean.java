/*
 * A page of orders awaiting settlement plus a totalFee kept as text; the total is read from the
 * reply, not summed here from the entries.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of orders waiting for settlement, with their total.
 */
public class WaitSettleBean {
    private PageBean page;
    private List<ListBean> list;
    private String totalFee;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getTotalFee() {
        return totalFee;
    }

    /**
     * One order waiting for settlement.
     */
    public static class ListBean {
        private String title;
        /**
         * payable and fee are separate text values per order; this class does not relate them.
         */
        private String payable;
        private String fee;

        public String getTitle() {
            return title;
        }

        public String getPayable() {
            return payable;
        }

        public String getFee() {
            return fee;
        }
    }
}
