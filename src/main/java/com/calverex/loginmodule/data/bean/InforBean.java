/*
 * Holds store information as the server returns it, with getters only and no setters or
 * constructor arguments. Text fields are returned as stored and may be null. Every picture getter
 * goes through picture, so callers always get an UploadBean and need no null checks.
 */
package com.calverex.loginmodule.data.bean;

import com.calverex.common.bean.UploadBean;

/**
 * Store information sent for audit, as the server keeps it: area codes ("0" when none is chosen),
 * the form's texts, the seven pictures and the reason of a rejected audit.
 */
public class InforBean {
    private String province;
    private String city;
    private String district;
    private String storeName;
    private String contactName;
    private String contactPhone;
    private String storeSale;
    private String address;
    private String message;
    private UploadBean businessLicense;
    private UploadBean storeShopfront;
    private UploadBean storeInside;
    private UploadBean contactIdentityFront;
    private UploadBean contactIdentityBack;
    private UploadBean businessCard;
    private UploadBean qrCode;

    /** A picture the server sends as null is one not sent yet, shown like an empty one. */
    private static UploadBean picture(UploadBean bean) {
        return bean != null ? bean : new UploadBean();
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

    public String getStoreName() {
        return storeName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getStoreSale() {
        return storeSale;
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For a null picture, each call returns a different new UploadBean, so changes made to the
     * returned object are not kept in this bean.
     */
    public UploadBean getBusinessLicense() {
        return picture(businessLicense);
    }

    public UploadBean getStoreShopfront() {
        return picture(storeShopfront);
    }

    public UploadBean getStoreInside() {
        return picture(storeInside);
    }

    public UploadBean getContactIdentityFront() {
        return picture(contactIdentityFront);
    }

    public UploadBean getContactIdentityBack() {
        return picture(contactIdentityBack);
    }

    public UploadBean getBusinessCard() {
        return picture(businessCard);
    }

    public UploadBean getQrCode() {
        return picture(qrCode);
    }
}
