/*
 * Read-only data holder: a page record plus the messages on that page, each with a title, content
 * and creation time kept as strings.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.bean.PageBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's messages.
 */
public class MessageBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the single message is Serializable, so one message can be serialized on its own while
     * MessageBean itself cannot.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String createdAt;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
