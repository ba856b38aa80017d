/*
 * Gathers what the mine page shows from one reply: profile fields, money and count fields kept as
 * text, and two nested groups of order counts, one for the user's own orders and one for the
 * store's. Among the top-level fields only avatar and nickname have setters, so these two can be
 * changed on the client while the rest stay as received. Every type here is Serializable, so the
 * whole bean with both nested groups can be serialized as one.
 */
package com.calverex.personmodule.data.bean;

import java.io.Serializable;

/**
 * The mine page's data: profile, order counts, balance, coupons and footprints.
 */
public class PersonInfoBean implements Serializable {
    private String avatar;
    private String nickname;
    private String mobile;
    /**
     * Balance, coupon, history and subsidy are text as received; nothing here parses them as
     * numbers.
     */
    private String balance;
    private String coupon;
    private String history;
    private String subsidy;
    /**
     * Counts for the user's own orders; null when the reply has no tabs key, so check before
     * reading a count.
     */
    private TabsBean tabs;
    /**
     * Counts for the store's orders; null when the reply has no manages key.
     */
    private ManagesBean manages;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Changes only this object's copy; nothing here sends the new value anywhere.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getHistory() {
        return history;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public TabsBean getTabs() {
        return tabs;
    }

    public ManagesBean getManages() {
        return manages;
    }

    /**
     * Counts of the user's own orders by state.
     */
    public static class TabsBean implements Serializable {
        /**
         * Primitive ints default to 0, so a count missing from the reply shows as zero rather than
         * failing.
         */
        private int pay;
        private int received;
        private int receipt;
        private int comment;

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public int getReceipt() {
            return receipt;
        }

        public void setReceipt(int receipt) {
            this.receipt = receipt;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }
    }

    /**
     * Counts of the store orders by state.
     */
    public static class ManagesBean implements Serializable {
        /**
         * audit appears only in the store counts; TabsBean has comment in its place, and both
         * share pay, received and receipt.
         */
        private int audit;
        private int pay;
        private int received;
        private int receipt;

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public int getReceipt() {
            return receipt;
        }

        public void setReceipt(int receipt) {
            this.receipt = receipt;
        }
    }
}
