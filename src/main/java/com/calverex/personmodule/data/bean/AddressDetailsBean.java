/*
 * Carries one address's contact, region and street fields for filling the edit form. Field names
 * follow the reply's snake_case keys, and with no setters the bean is read-only.
 */
package com.calverex.personmodule.data.bean;

/**
 * One address, as the edit form shows it.
 */
public class AddressDetailsBean {
    private String contact_name;
    private String contact_phone;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * An int flag, not a boolean; it reads 0 when the reply leaves it out.
     */
    private int is_default;

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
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

    public int getIs_default() {
        return is_default;
    }
}
