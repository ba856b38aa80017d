/*
 * Holds the current and last page numbers of a list reply as read-only ints that read 0 when
 * omitted.
 */
package com.calverex.common.bean;

/**
 * Paging data of a list reply.
 */
public class PageBean {
    private int currentPage;
    private int lastPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}
