package com.calverex.ordermodule.data.pair;

/**
 * Mutable holder for two strings; both public fields may be reassigned or left null.
 */
public final class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
