/*
 * Carries the order's sn and totalFee, both as strings with no setters.
 */
package com.calverex.ordermodule.data.bean;

/**
 * The reviewed order.
 */
public class CommentSuccessBean {
    private String sn;
    private String totalFee;

    public String getSn() {
        return sn;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
