/*
 * Serializable holder of text fields for prices, discount, status, time points and delivery-day
 * values, with one getter and one setter per field. Every value, numbers and times included, is
 * kept as a String, so parsing and formatting fall to callers.
 */
package com.calverex.common.bean;

import java.io.Serializable;

public class ExtBean implements Serializable {
    private String endAt;
    private String status;
    /**
     * Prices and discount are stored as given; no parsing, rounding or range check happens here.
     */
    private String price;
    private String discount;
    private String startAt;
    private String time;
    /**
     * The presell and final start and stop values are independent strings; nothing here checks
     * that a start comes before its stop.
     */
    private String presellStartAt;
    private String presellStopAt;
    private String finalPrice;
    private String finalStartAt;
    private String finalStopAt;
    /**
     * The text and plain delivery-day fields are set separately and nothing keeps them in step.
     */
    private String deliverDayTxt;
    private String deliverDay;

    public String getStartAt() {
        return startAt;
    }

    /**
     * Setters store any value, null included, with no trimming or validation.
     */
    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPresellStartAt() {
        return presellStartAt;
    }

    public void setPresellStartAt(String presellStartAt) {
        this.presellStartAt = presellStartAt;
    }

    public String getPresellStopAt() {
        return presellStopAt;
    }

    public void setPresellStopAt(String presellStopAt) {
        this.presellStopAt = presellStopAt;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFinalStartAt() {
        return finalStartAt;
    }

    public void setFinalStartAt(String finalStartAt) {
        this.finalStartAt = finalStartAt;
    }

    public String getFinalStopAt() {
        return finalStopAt;
    }

    public void setFinalStopAt(String finalStopAt) {
        this.finalStopAt = finalStopAt;
    }

    public String getDeliverDayTxt() {
        return deliverDayTxt;
    }

    public void setDeliverDayTxt(String deliverDayTxt) {
        this.deliverDayTxt = deliverDayTxt;
    }

    public String getDeliverDay() {
        return deliverDay;
    }

    public void setDeliverDay(String deliverDay) {
        this.deliverDay = deliverDay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
