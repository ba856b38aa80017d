/*
 * Wraps a list of id and cause pairs. The list is returned as stored and is null when never set,
 * so callers check it before use.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * The causes a refund may be asked for.
 */
public class RefundReasonListBean {
    private List<ListBean> list;

    public static class ListBean {
        private String id;
        private String cause;

        public String getId() {
            return id;
        }

        public String getCause() {
            return cause;
        }
    }

    public List<ListBean> getList() {
        return list;
    }
}
