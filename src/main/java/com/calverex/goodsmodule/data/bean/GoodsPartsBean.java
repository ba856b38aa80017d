/*
 * Read-only holder for a list of goods, each with its image, title, spec, sn and price as strings
 * and a list of PartsListBean fittings.
 */
package com.calverex.goodsmodule.data.bean;

import com.calverex.common.bean.PartsListBean;

import java.util.List;

/**
 * The goods of an order or cart, each with the fittings that go with it.
 */
public class GoodsPartsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String img;
        private String title;
        private String spec;
        private String sn;
        private String price;
        /**
         * Null unless the data filled it in; getFitting returns the stored list itself, so changes
         * made through it show up in the bean.
         */
        private List<PartsListBean> fitting;

        public String getId() {
            return id;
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

        public List<PartsListBean> getFitting() {
            return fitting;
        }
    }
}
