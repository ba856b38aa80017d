/*
 * Holds one page of orders: page gives the paging position, list the orders. Each order carries
 * ids, sn, two fees, creation time, ext text, a StatusBean and its items; each item gives an id,
 * amount, sale type, image and title. The order and both nested types are Serializable, so a whole
 * order, items included, serializes as one object graph. No setters exist, so all values come only
 * from deserialization.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of orders.
 */
public class OrderListBean {
    private PageBean page;
    private List<ListBean> list;

    /**
     * An order. Serializable, since it is passed to other screens.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String tradeId;
        private String sn;
        /**
         * Both fees are text and must be parsed before any arithmetic.
         */
        private String totalFee;
        private String tradeTotalFee;
        private String created;
        private String ext;
        /**
         * status is an object, not a string: getStatus on it gives the code and getTxt its text;
         * the field is null when the reply omits it.
         */
        private StatusBean status;
        private List<OrderItemBean> orderItem;

        public static class OrderItemBean implements Serializable {
            private String id;
            /**
             * amount is an int and reads 0 when absent, while saleType stays text.
             */
            private int amount;
            private String saleType;
            private String img;
            private String title;

            public String getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }

            public String getSaleType() {
                return saleType;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class StatusBean implements Serializable {
            private String status;
            private String txt;

            public String getStatus() {
                return status;
            }

            public String getTxt() {
                return txt;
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

        public String getTotalFee() {
            return totalFee;
        }

        public String getTradeTotalFee() {
            return tradeTotalFee;
        }

        public String getCreated() {
            return created;
        }

        public String getExt() {
            return ext;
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
