/*
 * Plain data holder for presale information: a sale type, deposit and final prices kept as
 * strings, and start and stop values for the presale and final periods plus a time value, all as
 * longs. Every field has a plain getter and setter with no validation, so a field that is never
 * set reads as 0 or null.
 */
package com.calverex.ordermodule.data.bean;

public class OrderPreSellBean {
    /**
     * The meaning of each saleType value is not defined in this class.
     */
    private int saleType;
    private String depositPrice;
    private long presellStartAt;
    private long presellStopAt;
    private String finalPrice;
    /**
     * Nothing here checks that a start value comes before its stop value, or what unit the longs
     * use.
     */
    private long finalStartAt;
    private long finalStopAt;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public long getPresellStartAt() {
        return presellStartAt;
    }

    public void setPresellStartAt(long presellStartAt) {
        this.presellStartAt = presellStartAt;
    }

    public long getPresellStopAt() {
        return presellStopAt;
    }

    public void setPresellStopAt(long presellStopAt) {
        this.presellStopAt = presellStopAt;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public long getFinalStartAt() {
        return finalStartAt;
    }

    public void setFinalStartAt(long finalStartAt) {
        this.finalStartAt = finalStartAt;
    }

    public long getFinalStopAt() {
        return finalStopAt;
    }

    public void setFinalStopAt(long finalStopAt) {
        this.finalStopAt = finalStopAt;
    }
}
