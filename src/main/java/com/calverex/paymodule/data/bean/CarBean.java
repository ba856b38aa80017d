/*
 * Holds the cart as read from the server: usable goods as a list of brand groups and unusable
 * goods as one flat list, with every line carrying both server fields and client state. The
 * transient fields (selection, the invalid flag and the select mark being shown) are left out of
 * serialization and are set by the app after loading. CarAdapter reads and writes them while the
 * cart is on screen.
 */
package com.calverex.paymodule.data.bean;

import android.view.View;

import java.util.List;

/**
 * The cart: usable goods grouped by brand, and the goods that can no longer be bought.
 */
public class CarBean {
    /**
     * One inner list per brand group; CarAdapter shows each inner list as one row.
     */
    private List<List<UseBean>> use;
    /**
     * The goods that can't be bought, kept apart from the groups.
     */
    private List<UseBean> invalid;

    public static class UseBean {
        /**
         * The SKU id: the cart holds one line per SKU.
         */
        private String id;
        /**
         * The only server field with a setter, so a changed quantity can be written back to the
         * line.
         */
        private int amount;
        /**
         * The price is kept as text, and CarAdapter prints it after a currency sign.
         */
        private String price;
        private String img;
        private String title;
        private String spec;
        private String brand;
        /**
         * Used by CarAdapter as the upper bound of the amount control, whose lower bound is 1.
         */
        private int stock;
        /**
         * Seconds left of a flash sale; 0 when the price has no end.
         */
        private long seconds;
        /**
         * Client only: whether the line is selected for settling or deleting.
         */
        private transient boolean sel;
        /**
         * Client only: set on the usable lines (CartCarCallback), which alone can be selected.
         */
        private transient boolean invalid;
        /**
         * Client only: the select mark the line is shown with.
         */
        private transient View mIvSel;

        public String getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPrice() {
            return price;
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

        public String getBrand() {
            return brand;
        }

        public int getStock() {
            return stock;
        }

        public long getSeconds() {
            return seconds;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public View getmIvSel() {
            return mIvSel;
        }

        public void setmIvSel(View mIvSel) {
            this.mIvSel = mIvSel;
        }
    }

    public List<List<UseBean>> getUse() {
        return use;
    }

    public List<UseBean> getInvalid() {
        return invalid;
    }
}
