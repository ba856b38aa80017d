/*
 * Read-only holder for a paged list of goods: the page record plus one ListBean per item.
 */
package com.calverex.goodsmodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of goods.
 */
public class GoodsBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One goods item; every field, prices and counts included, is a string, so any arithmetic or
     * comparison needs parsing by the caller, and a missing value comes back as null rather than
     * zero.
     */
    public static class ListBean {
        private String id;
        private String img;
        private String title;
        private String price;
        /**
         * saleType names the kind of sale and ext holds its extra data as a string, the same
         * pairing SkuBean has, which SkuPopupAdapter parses as JSON according to the type.
         */
        private String saleType;
        private String ext;
        private String soldCount;
        private String stockCount;
        private String skuCount;
        private String tag;
        /**
         * applyAmount and saleAmount are kept as two independent strings; nothing here relates
         * them to soldCount or stockCount.
         */
        private String applyAmount;
        private String saleAmount;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSaleType() {
            return saleType;
        }

        public String getExt() {
            return ext;
        }

        public String getSoldCount() {
            return soldCount;
        }

        public String getStockCount() {
            return stockCount;
        }

        public String getSkuCount() {
            return skuCount;
        }

        public String getTag() {
            return tag;
        }

        public String getApplyAmount() {
            return applyAmount;
        }

        public String getSaleAmount() {
            return saleAmount;
        }
    }
}
