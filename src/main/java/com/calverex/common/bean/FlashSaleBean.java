/*
 * Holds a flash sale's status, price, start and end times and the server time, all as strings with
 * paired getters and setters.
 */
package com.calverex.common.bean;

/**
 * ext of a flash sale (sale type 5 or 6). Times are kept as received.
 */
public class FlashSaleBean {
    /**
     * "0": not started, "1" or "3": running.
     */
    private String status;
    private String price;
    private String startAt;
    private String endAt;
    /**
     * The server time.
     */
    private String time;

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
