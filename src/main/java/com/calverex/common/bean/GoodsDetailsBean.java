/*
 * Holds a product's details: title, images, main video, raw SKU text, reviews, coupons, cart
 * total, favorite flag and pdb. Reviews reuse GoodsEvaluateBean.ListBean and coupons reuse
 * CouponBean.ListBean, so the same row types serve both the lists and this page. Only title and
 * imgs have setters; the rest come from deserialization.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a product. The SKUs come as JSON text in skus and are parsed by the client.
 */
public class GoodsDetailsBean implements Serializable {
    private String id;
    private String title;
    private List<String> imgs;
    private VideoBean mainVideo;
    /**
     * skus is a single string, not a list, so code that needs SKU entries must parse this text
     * first; it stays null when absent.
     */
    private String skus;
    private List<GoodsEvaluateBean.ListBean> comment;
    private CouponBean coupon;
    /**
     * cartTotal and fav read 0 and false when the reply omits them.
     */
    private int cartTotal;
    private boolean fav;
    private String pdb;

    /**
     * Coupons of the product: those already received and those still to receive.
     */
    public static class CouponBean implements Serializable {
        /**
         * The nested name CouponBean hides the top-level CouponBean inside this class, so the
         * fully qualified name is needed to reach the coupon row type.
         */
        private List<com.calverex.common.bean.CouponBean.ListBean> receive;
        private List<com.calverex.common.bean.CouponBean.ListBean> use;

        public List<com.calverex.common.bean.CouponBean.ListBean> getReceive() {
            return receive;
        }

        public List<com.calverex.common.bean.CouponBean.ListBean> getUse() {
            return use;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public VideoBean getMainVideo() {
        return mainVideo;
    }

    public String getSkus() {
        return skus;
    }

    public List<GoodsEvaluateBean.ListBean> getComment() {
        return comment;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public int getCartTotal() {
        return cartTotal;
    }

    public boolean isFav() {
        return fav;
    }

    public String getPdb() {
        return pdb;
    }
}
