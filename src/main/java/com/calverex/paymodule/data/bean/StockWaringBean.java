/*
 * Carries the stock warning threshold as a string, not a number.
 */
package com.calverex.paymodule.data.bean;

/**
 * The stock warning threshold; "0" means none is set.
 */
public class StockWaringBean {
    private String warning;

    public String getWarning() {
        return warning;
    }
}
