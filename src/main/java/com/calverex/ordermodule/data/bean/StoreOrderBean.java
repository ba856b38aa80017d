/*
 * Holds one page of store orders: a PageBean and a list of ListBean rows. Each row has strings for
 * id, sn, fee, created stamp, contact name and store. It also has an IdentityBean holding only a
 * txt, a StatusBean, and a list of goods reduced to image and amount. Nothing here has a setter.
 */
package com.calverex.ordermodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of store orders.
 */
public class StoreOrderBean {
    private PageBean page;
    private List<ListBean> list;

    public static class ListBean {
        private String id;
        private String sn;
        private String totalFee;
        private String created;
        private String contactName;
        private String distributorStore;
        /**
         * identity carries a single text, and the getter returns null when it was never set.
         */
        private IdentityBean identity;
        private StatusBean status;
        private List<OrderItemBean> orderItem;

        public static class IdentityBean {
            private String txt;

            public String getTxt() {
                return txt;
            }
        }

        public static class StatusBean {
            private String status;
            private String txt;

            public String getStatus() {
                return status;
            }

            public String getTxt() {
                return txt;
            }
        }

        /**
         * Keeps only img and amount, fewer fields than StoreOrderDetailBean's line type of the
         * same name.
         */
        public static class OrderItemBean {
            private String img;
            private int amount;

            public String getImg() {
                return img;
            }

            public int getAmount() {
                return amount;
            }
        }

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getCreated() {
            return created;
        }

        public String getContactName() {
            return contactName;
        }

        public String getDistributorStore() {
            return distributorStore;
        }

        public IdentityBean getIdentity() {
            return identity;
        }

        public StatusBean getStatus() {
            return status;
        }

        public List<OrderItemBean> getOrderItem() {
            return orderItem;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
