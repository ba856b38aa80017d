/*
 * Lists the goods of a sales order still to be shipped. Each ListBean row holds the product data,
 * the undelivered amount and the stock, plus two fields that callers write back: number and
 * selected. Only ListBean implements Serializable, so single rows can be serialized without the
 * outer bean.
 */
package com.calverex.ordermodule.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of a sales order still to be shipped.
 */
public class OrderSendBean {
    /**
     * The outer id is separate from each row's own id and itemOrdersId.
     */
    private String id;
    private List<ListBean> list;

    public static class ListBean implements Serializable {
        private String id;
        private String itemOrdersId;
        private String img;
        private String title;
        private String spec;
        private String sn;
        private String price;
        private String unit;
        /**
         * undeliverAmount and stock are ints, and nothing here keeps number within either of them.
         */
        private int undeliverAmount;
        private String itemStatus;
        private int stock;
        /**
         * number is 0 until set. Together with selected, which starts false, it is the only
         * mutable state in a row.
         */
        private int number;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getItemOrdersId() {
            return itemOrdersId;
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

        public int getUndeliverAmount() {
            return undeliverAmount;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public int getStock() {
            return stock;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public String getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }
}
