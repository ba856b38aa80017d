/*
 * Carries the id, sn, totalFee and paymentType of an order, and is Serializable so it can be
 * handed on whole. id, sn and totalFee have setters, so a caller can fill one in itself, while
 * paymentType is read-only.
 */
package com.calverex.ordermodule.data.bean;

import java.io.Serializable;

/**
 * The paid (or changed) order shown on the result screen.
 */
public class PaySuccessBean implements Serializable {
    private String id;
    private String sn;
    private String totalFee;
    private String paymentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
