/*
 * A page of subsidy entries with the month's outgoing and incoming totals, all amounts as text. It
 * matches BillListBean in shape, except that inOut is a String here.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of subsidy entries with the month's totals.
 */
public class SubsidyBean {
    private PageBean page;
    private List<ListBean> list;
    /**
     * Month totals as received; they are not summed from the entries.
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
     * One subsidy entry; inOut "1" is income.
     */
    public static class ListBean {
        private String title;
        /**
         * A String here, unlike BillListBean.ListBean's int, so test it with "1".equals(inOut),
         * not ==; a missing value is null and counts as not income.
         */
        private String inOut;
        private String fee;
        private String createdAt;
        private String subTitle;

        public String getTitle() {
            return title;
        }

        public String getInOut() {
            return inOut;
        }

        public String getFee() {
            return fee;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
