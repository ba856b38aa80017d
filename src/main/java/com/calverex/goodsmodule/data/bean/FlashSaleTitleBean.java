/*
 * Holds a list of sale sessions plus a shared time value. Each session carries its own window and
 * time as strings; the session's time and its selected flag are the only values with setters.
 */
package com.calverex.goodsmodule.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sessions of a flash sale or special sale, with the server time in seconds.
 */
public class FlashSaleTitleBean {
    private String time;
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String startAt;
        private String endAt;
        /**
         * Separate from the outer time, and setTime can overwrite it after loading.
         */
        private String time;
        /**
         * False by default, so every session starts unselected until setSelect marks it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
