/*
 * Wraps one page of a product's reviews; each row has the author's avatar and nickname, rank,
 * creation time, text, chosen spec and image links. Only the rows are Serializable, which lets
 * GoodsDetailsBean hold them in its own Serializable form.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of reviews of a product.
 */
public class GoodsEvaluateBean {
    private List<ListBean> list;

    public static class ListBean implements Serializable {
        /**
         * Review count; the first entry carries it.
         */
        private String total;
        private String avatar;
        private String nickname;
        /**
         * rank reads 0 when absent, and images is null when the reply omits it, so it must be
         * checked before iterating.
         */
        private int rank;
        private String createdAt;
        private String content;
        private String spec;
        private List<String> images;

        public String getTotal() {
            return total;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getContent() {
            return content;
        }

        public String getSpec() {
            return spec;
        }

        public List<String> getImages() {
            return images;
        }
    }

    public List<ListBean> getList() {
        return list;
    }
}
