/*
 * Read-only model of one page of orders: page data plus a list of orders, each with its ids,
 * contact, total, creation time, a status pair and its goods lines. Nothing in these classes sets
 * or checks a value. Any field never filled reads as null, except the goods amount, which reads as
 * 0.
 */
package com.calverex.ordermodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of purchase or sales orders.
 */
public class TraditionOrderBean {
    /**
     * Page data for this list; it is returned as held, with no check.
     */
    private PageBean page;
    private List<ListBean> list;

    public static class ListBean {
        private String id;
        private String tradeId;
        private String sn;
        private String contactName;
        /**
         * The total is kept as a string, so any number formatting is left to the caller.
         */
        private String tradeTotalFee;
        private String created;
        private StatusBean status;
        /**
         * Goods lines of this order; null if never set, so code that walks it must allow for that.
         */
        private List<OrderItemBean> orderItem;

        /**
         * Pairs a status string with a text string; nothing here ties one to the other.
         */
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

        public static class OrderItemBean {
            private String img;
            private String title;
            /**
             * A primitive int, so it reads 0 rather than null when never set.
             */
            private int amount;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public int getAmount() {
                return amount;
            }
        }

        public String getId() {
            return id;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getSn() {
            return sn;
        }

        public String getContactName() {
            return contactName;
        }

        public String getTradeTotalFee() {
            return tradeTotalFee;
        }

        public String getCreated() {
            return created;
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
