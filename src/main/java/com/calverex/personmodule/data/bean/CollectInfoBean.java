/*
 * One page of the favourites list as parsed from a reply, pairing PageBean paging data with the
 * goods on that page.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.PageBean;
import java.util.List;

/**
 * A page of favourite goods.
 */
public class CollectInfoBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One favourite goods.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String img;
        /**
         * Price kept as text, so its formatting comes straight from the reply and nothing is
         * parsed here.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }
    }
}
