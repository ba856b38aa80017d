/*
 * Holds a reservation's status, price and deliverDay as strings with paired getters and setters.
 */
package com.calverex.common.bean;

/**
 * ext of a reservation (sale type 4).
 */
public class PreserverBean {
    /**
     * "0": not started, "1" or "3": running.
     */
    private String status;
    private String price;
    /**
     * deliverDay is text, not a number or date, so it must be parsed before any date arithmetic;
     * it stays null when absent.
     */
    private String deliverDay;

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getDeliverDay() {
        return deliverDay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDeliverDay(String deliverDay) {
        this.deliverDay = deliverDay;
    }
}
