/*
 * Holds one page of wholesale catalogue entries together with the paging data in PageBean. Each
 * entry carries its server fields plus a client-only selection flag that the app sets.
 */
package com.calverex.paymodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of the wholesale catalogue.
 */
public class PurchaseGoodsBean {
    /**
     * Paging data for this page, with its fields defined by PageBean.
     */
    private PageBean page;
    private List<ListBean> list;

    public static class ListBean {
        private String id;
        /**
         * min is an int while stock and price are strings, so any number work on stock or price
         * needs parsing first.
         */
        private int min;
        private String stock;
        private String img;
        private String title;
        private String spec;
        private String sn;
        private String price;
        private String unit;
        /**
         * Client only: chosen for adding to the purchase list.
         */
        private transient boolean sel;

        public String getId() {
            return id;
        }

        public int getMin() {
            return min;
        }

        public String getStock() {
            return stock;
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

        public String getSn() {
            return sn;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isSel() {
            return sel;
        }

        /**
         * The only setter in ListBean; every server field is read-only once loaded.
         */
        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
