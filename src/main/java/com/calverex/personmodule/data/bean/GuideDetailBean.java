/*
 * Read-only form data for one guide: mobile, nickname, a status code, and a region split into
 * province, city and district.
 */
package com.calverex.personmodule.data.bean;

/**
 * A guide as the edit form shows it.
 */
public class GuideDetailBean {
    private String mobile;
    private String nickname;
    /**
     * Primitive int; a reply without status leaves it 0.
     */
    private int status;
    private String province;
    private String city;
    private String district;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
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
}
