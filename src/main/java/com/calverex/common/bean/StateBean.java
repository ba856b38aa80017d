/*
 * Read-only state of a toggle reply; with no setter, parsing fills it.
 */
package com.calverex.common.bean;

/**
 * Reply of a toggle: state 1 means on.
 */
public class StateBean {
    private int state;

    public int getState() {
        return state;
    }
}
