/*
 * Holds a presale's status, deposit price and finalPrice as strings with paired getters and
 * setters.
 */
package com.calverex.common.bean;

/**
 * ext of a presale (sale type 3): price is the deposit.
 */
public class PresellBean {
    /**
     * "0": not started, "1" or "3": running.
     */
    private String status;
    private String price;
    /**
     * finalPrice, like price, is text and must be parsed before any sum of the deposit and the
     * final amount.
     */
    private String finalPrice;

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }
}
