/*
 * A page of members. Each entry carries nickname, mobile, order amount and order count as text,
 * and reuses GuideDetailsBean.IdentityBean for the member's identity.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of members.
 */
public class VipBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One member.
     */
    public static class ListBean {
        private String id;
        private String nickname;
        private String mobile;
        /**
         * Order amount and order count are both strings; convert before comparing or summing them.
         */
        private String ordersFee;
        private String ordersTotal;
        /**
         * The type shared with GuideDetailsBean, so state 1 marks a customer here too; null when
         * the reply has no identity.
         */
        private GuideDetailsBean.IdentityBean identity;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrdersFee() {
            return ordersFee;
        }

        public String getOrdersTotal() {
            return ordersTotal;
        }

        public GuideDetailsBean.IdentityBean getIdentity() {
            return identity;
        }
    }
}
