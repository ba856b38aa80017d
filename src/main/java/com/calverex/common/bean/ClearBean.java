/*
 * Holds a clearance sale's status, price and discount as strings, read and written through paired
 * getters and setters.
 */
package com.calverex.common.bean;

/**
 * ext of a clearance sale (sale type 2).
 */
public class ClearBean {
    /**
     * "0": not started, "1" or "3": running.
     */
    private String status;
    /**
     * price and discount are text, so they must be parsed before any arithmetic; an absent value
     * stays null.
     */
    private String price;
    private String discount;

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
