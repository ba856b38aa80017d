/*
 * Holds a single address string and offers only a getter.
 */
package com.calverex.goodsmodule.data.bean;

/**
 * Share settings: the shop address printed on the poster.
 */
public class GoodsShareBean {
    private String address;

    public String getAddress() {
        return address;
    }
}
