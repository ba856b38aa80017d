/*
 * Holds one page of lamps, each an id and a pdb string, plus the paging data in page; both are
 * read-only after deserialization.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A page of lamps with their placement pictures (pdb).
 */
public class LampBean {
    private List<ListBean> list;
    private PageBean page;

    public static class ListBean {
        private String id;
        private String pdb;

        public String getId() {
            return id;
        }

        public String getPdb() {
            return pdb;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}
