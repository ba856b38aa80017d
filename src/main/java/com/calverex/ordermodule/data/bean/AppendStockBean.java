/*
 * Carries a replenishment result as an int status, which is 0 when unset, and a list of ids, which
 * is null when unset.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * Result of a stock replenishment: status 1 means the ids go to the purchase list.
 */
public class AppendStockBean {
    private int status;
    private List<String> ids;

    public int getStatus() {
        return status;
    }

    public List<String> getIds() {
        return ids;
    }
}
