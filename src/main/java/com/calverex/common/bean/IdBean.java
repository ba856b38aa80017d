/*
 * Holds a single id string, read through getId and null when absent.
 */
package com.calverex.common.bean;

/**
 * Reply that carries only an id.
 */
public class IdBean {
    private String id;

    public String getId() {
        return id;
    }
}
