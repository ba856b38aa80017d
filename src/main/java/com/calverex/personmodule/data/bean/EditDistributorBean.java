/*
 * Read-only shape of one distributor for the edit form: contact, store, region and street, mark-up
 * rate, shopfront images and a status code.
 */
package com.calverex.personmodule.data.bean;

import com.calverex.common.bean.UploadBean;
import java.util.List;

/**
 * A distributor as the edit form shows it.
 */
public class EditDistributorBean {
    private String mobile;
    private String contactName;
    private String storeName;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Mark-up rate as text; RangeBean carries its allowed min and max, also as text, so both must
     * be parsed before comparing.
     */
    private String rate;
    private List<UploadBean> shopfront;
    /**
     * A primitive int, so a reply without status leaves it 0; its codes are not defined in this
     * class.
     */
    private int status;

    public String getMobile() {
        return mobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getRate() {
        return rate;
    }

    public List<UploadBean> getShopfront() {
        return shopfront;
    }

    public int getStatus() {
        return status;
    }
}
