/*
 * Holds the purchase list as groups of lines; each line has its server fields, an amount that can
 * be changed, and transient client state for selection and the select mark being shown. It matches
 * CarBean.UseBean in shape but adds sn, unit, min and max and keeps stock as a string. The
 * transient fields are not serialized, so after loading they start as false and null.
 */
package com.calverex.paymodule.data.bean;

import android.view.View;

import java.util.List;

/**
 * The purchase list (the wholesale cart), grouped.
 */
public class PurchaseListBean {
    /**
     * One inner list per group; unlike CarBean there is no separate list of goods that can't be
     * bought.
     */
    private List<List<UseBean>> use;

    public static class UseBean {
        private String id;
        private String price;
        /**
         * The only server field with a setter, so a changed quantity can be stored back on the
         * line.
         */
        private int amount;
        private String img;
        private String title;
        private String spec;
        private String sn;
        private String unit;
        /**
         * max and min are ints while stock is a string, so comparing an amount with stock needs a
         * parse that these bounds don't.
         */
        private int max;
        private int min;
        private String stock;
        /**
         * Client only: chosen for settling or deleting.
         */
        private transient boolean sel;
        /**
         * Client only: the select mark the row is shown with.
         */
        private transient View ivSel;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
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

        public String getUnit() {
            return unit;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getStock() {
            return stock;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public View getIvSel() {
            return ivSel;
        }

        public void setIvSel(View ivSel) {
            this.ivSel = ivSel;
        }
    }

    public List<List<UseBean>> getUse() {
        return use;
    }
}
