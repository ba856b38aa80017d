/*
 * Pairs a time string with a description, both set once through the constructor and never changed
 * afterwards; neither is checked for null.
 */
package com.calverex.ordermodule.data.bean;

/**
 * One step of an after-sale process.
 */
public class ProcessBean {
    private String time;
    private String desc;

    public ProcessBean(String time, String desc) {
        this.time = time;
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
