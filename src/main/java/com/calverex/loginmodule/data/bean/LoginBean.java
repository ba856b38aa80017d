/*
 * Holds the login reply with getters only. status is a plain int, so a missing value reads as 0,
 * which is neither 1 nor 2.
 */
package com.calverex.loginmodule.data.bean;

/**
 * Login reply: the session token, the account status (1 usable, 2 frozen) and the distributor's
 * id and area.
 */
public class LoginBean {
    private String token;
    private int status;
    private String distributor_id;
    private String province;
    private String city;
    private String district;

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public String getDistributor_id() {
        return distributor_id;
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
