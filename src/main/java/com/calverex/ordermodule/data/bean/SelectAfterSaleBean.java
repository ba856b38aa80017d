/*
 * Lists an order's goods lines, each with its ids, goods data and a StatusBean. returnOrdersId,
 * status and the status fields themselves have setters, so a line's after-sale state can be
 * changed in place while the goods data stays fixed.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * The goods of an order with their after-sale state.
 */
public class SelectAfterSaleBean {
    private List<OrderItemBean> orderItem;

    public static class OrderItemBean {
        private String ordersItemId;
        /**
         * May be null when never set, and setReturnOrdersId replaces it.
         */
        private String returnOrdersId;
        private String img;
        private String title;
        private String spec;
        /**
         * amount is an int that defaults to 0, while price is a string.
         */
        private int amount;
        private String price;
        private StatusBean status;

        public static class StatusBean {
            /**
             * status is a String here, unlike the Integer in AfterSaleRecordBean, so comparisons
             * use string equality.
             */
            private String status;
            private String txt;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }

        public String getOrdersItemId() {
            return ordersItemId;
        }

        public String getReturnOrdersId() {
            return returnOrdersId;
        }

        public void setReturnOrdersId(String returnOrdersId) {
            this.returnOrdersId = returnOrdersId;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getSpec() {
            return spec;
        }

        public int getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }
}
