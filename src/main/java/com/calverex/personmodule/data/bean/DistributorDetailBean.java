/*
 * Holds one distributor's detail record: an int id, contact mobile and name, order totals and
 * fees, and a nested balance account. Every figure is kept as a String, so callers that need
 * numbers must parse them. Each getter returns only what its setter last stored; nothing is
 * checked or converted. Until a setter runs, the object fields are null and the id is 0.
 */
package com.calverex.personmodule.data.bean;

/**
 * 我的分销商Model
 */

public class DistributorDetailBean {

    private int id;
    private String mobile;
    private String contactName;
    /**
     * Null until set. The nested type carries the account's fee strings.
     */
    private BalanceAccountBean balanceAccount;
    /**
     * The day-prefixed pair sits beside the unprefixed OrdersTotal/OrdersFee pair. Each of the
     * four is set on its own, with no sum or link between them.
     */
    private String dayOrdersTotal;
    private String dayOrdersFee;
    private String OrdersTotal;
    private String OrdersFee;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public BalanceAccountBean getBalanceAccount() {
        return balanceAccount;
    }

    public void setBalanceAccount(BalanceAccountBean balanceAccount) {
        this.balanceAccount = balanceAccount;
    }

    public String getDayOrdersTotal() {
        return dayOrdersTotal;
    }

    public void setDayOrdersTotal(String dayOrdersTotal) {
        this.dayOrdersTotal = dayOrdersTotal;
    }

    public String getDayOrdersFee() {
        return dayOrdersFee;
    }

    public void setDayOrdersFee(String dayOrdersFee) {
        this.dayOrdersFee = dayOrdersFee;
    }

    public String getOrdersTotal() {
        return OrdersTotal;
    }

    public void setOrdersTotal(String ordersTotal) {
        OrdersTotal = ordersTotal;
    }

    public String getOrdersFee() {
        return OrdersFee;
    }

    public void setOrdersFee(String ordersFee) {
        OrdersFee = ordersFee;
    }

    /**
     * Static, so it can be created without a DistributorDetailBean instance.
     */
    public static class BalanceAccountBean {

        private String activeFee;
        private String frozenFee;
        private String withdrawdTotalFee;

        public String getActiveFee() {
            return activeFee;
        }

        public void setActiveFee(String activeFee) {
            this.activeFee = activeFee;
        }

        public String getFrozenFee() {
            return frozenFee;
        }

        public void setFrozenFee(String frozenFee) {
            this.frozenFee = frozenFee;
        }

        public String getWithdrawdTotalFee() {
            return withdrawdTotalFee;
        }

        public void setWithdrawdTotalFee(String withdrawdTotalFee) {
            this.withdrawdTotalFee = withdrawdTotalFee;
        }
    }
}
