/*
 * Holds one page of coupons: page carries the paging position and list the coupons. Each coupon
 * joins server fields (name, type, discount, condition, validity, quota, stock, status) with two
 * client fields, selected and title. The row is Serializable, and GoodsDetailsBean reuses it for a
 * product's coupons.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of coupons.
 */
public class CouponBean {
    private PageBean page;
    private List<ListBean> list;

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        /**
         * 1: an amount off, 2: a rate.
         */
        private int type;
        /**
         * discount is text read according to type: an amount off when type is 1, a rate when type
         * is 2.
         */
        private String discount;
        private String condition;
        private String indateData;
        private int quotaAmount;
        private int stock;
        private int status;
        /**
         * selected starts false unless the reply carries it and is changed only through
         * setSelected.
         */
        private boolean selected;
        /**
         * A section title; set on the client for the header rows.
         */
        private String title;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCondition() {
            return condition;
        }

        public String getIndateData() {
            return indateData;
        }

        public int getQuotaAmount() {
            return quotaAmount;
        }

        public int getStock() {
            return stock;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
