/*
 * Holds one page of warehouse goods: the paging data in a PageBean and the rows as ListBean items.
 * Each row has getters only. stock is an int, while price and soldCount stay strings, so
 * arithmetic on those needs parsing first.
 */
package com.calverex.paymodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of the warehouse: the goods in stock.
 */
public class WareHouseBean {
    private PageBean page;
    /**
     * Only the rows of this page; earlier pages are not kept here.
     */
    private List<ListBean> list;

    public static class ListBean {
        private String id;
        private String title;
        private String unit;
        private String price;
        private int stock;
        private String sn;
        private String soldCount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public String getSn() {
            return sn;
        }

        public String getSoldCount() {
            return soldCount;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
