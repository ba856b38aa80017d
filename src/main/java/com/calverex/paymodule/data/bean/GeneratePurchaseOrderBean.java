/*
 * Carries only the tradeId of a newly generated purchase order, read through its single getter.
 */
package com.calverex.paymodule.data.bean;

/**
 * A purchase order created from the purchase list: the trade to pay.
 */
public class GeneratePurchaseOrderBean {
    private String tradeId;

    public String getTradeId() {
        return tradeId;
    }
}
