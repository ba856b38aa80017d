/*
 * Wraps the single goods count of the purchase list response.
 */
package com.calverex.paymodule.data.bean;

/**
 * The purchase list's total: how many goods it holds.
 */
public class TotalBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
