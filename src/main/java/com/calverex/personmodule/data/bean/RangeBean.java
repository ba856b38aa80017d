/*
 * Read-only min and max of the distributor mark-up rate, both kept as text.
 */
package com.calverex.personmodule.data.bean;

/**
 * The allowed range of a distributor's mark-up rate.
 */
public class RangeBean {
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
