/*
 * Holds one value, the cart total, kept as a string and offered only through a getter.
 */
package com.calverex.goodsmodule.data.bean;

/**
 * The number of goods in the cart.
 */
public class CarTotalBean {
    private String total;

    public String getTotal() {
        return total;
    }
}
