/*
 * Holds one withdrawal account's holder name, account value and id, and turns itself into JSON
 * text with fastjson so the same shape can go into an account's ext field.
 */
package com.calverex.personmodule.data.bean;

import com.alibaba.fastjson.JSON;

/**
 * Details of a withdrawal account, kept by the server as the account's ext JSON text.
 */
public class AccountBean {
    private String trueName;
    private String accountVal;
    private String id;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getAccountVal() {
        return accountVal;
    }

    public void setAccountVal(String accountVal) {
        this.accountVal = accountVal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The JSON text of the account, as it is stored in ext.
     */
    @Override
    public String toString() {
        // fastjson writes through the public getters, giving keys trueName, accountVal and id; by
        // default it leaves out any field that is null.
        return JSON.toJSONString(this);
    }
}
