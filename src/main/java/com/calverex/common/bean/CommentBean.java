/*
 * Wraps the list of recommended goods from a reply; each entry has an id, image, titles, sn, two
 * prices, sale type, ext text, sold count and kinds. There are no setters, so all values come from
 * deserialization, and a missing numeric field reads as 0.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A page of recommended goods.
 */
public class CommentBean {
    private List<ListBean> list;

    public static class ListBean {
        private int id;
        private String img;
        private String title;
        private String subtitle;
        private String sn;
        private String price;
        private String makerPrice;
        /**
         * saleType is text, and ext is raw text whose layout follows it: ClearBean, PresellBean,
         * PreserverBean and FlashSaleBean describe the ext of sale types 2 to 6.
         */
        private String saleType;
        private String ext;
        private int soldCount;
        private String kinds;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSn() {
            return sn;
        }

        public String getPrice() {
            return price;
        }

        public String getMakerPrice() {
            return makerPrice;
        }

        public String getSaleType() {
            return saleType;
        }

        public String getExt() {
            return ext;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public String getKinds() {
            return kinds;
        }
    }

    public List<ListBean> getList() {
        return list;
    }
}
