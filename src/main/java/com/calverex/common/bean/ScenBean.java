/*
 * Holds one page of scene pictures, each only an image string, with paging data in page; both are
 * read-only.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A page of scene pictures.
 */
public class ScenBean {
    private List<ListBean> list;
    private PageBean page;

    public static class ListBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }
}
