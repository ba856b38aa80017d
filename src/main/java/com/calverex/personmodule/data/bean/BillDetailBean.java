/*
 * Read-only shape of a bill detail reply: a title and an ordered list of label and value text
 * pairs, shown line by line.
 */
package com.calverex.personmodule.data.bean;

import java.util.List;

/**
 * One bill entry: a title and its labelled lines.
 */
public class BillDetailBean {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A labelled line of the bill.
     */
    public static class ListBean {
        /**
         * Label shown beside val; both stay null if the reply leaves them out.
         */
        private String txt;
        private String val;

        public String getTxt() {
            return txt;
        }

        public String getVal() {
            return val;
        }
    }
}
