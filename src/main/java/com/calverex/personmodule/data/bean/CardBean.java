/*
 * Read-only model of the store card: store and contact names, phone, region text, a wap link and
 * the uploaded shopfront images.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.UploadBean;
import java.util.List;

/**
 * The store card: store, contact and links.
 */
public class CardBean {
    /**
     * UploadBean entries from the common module; null when the reply has no shopfront key.
     */
    private List<UploadBean> shopfront;
    private String storeName;
    private String contactName;
    private String mobile;
    private String region;
    private String wap;

    public List<UploadBean> getShopfront() {
        return shopfront;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getWap() {
        return wap;
    }
}
