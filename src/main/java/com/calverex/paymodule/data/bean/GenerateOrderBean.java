/*
 * Carries only the tradeId of a generated order, read through its one getter.
 */
package com.calverex.paymodule.data.bean;

/**
 * An order created from a settlement: the trade to pay.
 */
public class GenerateOrderBean {
    private String tradeId;

    public String getTradeId() {
        return tradeId;
    }
}
