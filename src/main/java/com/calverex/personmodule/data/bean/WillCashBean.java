/*
 * Holds the data for a withdrawal screen: the active fee as a string, a safe phone, and a list of
 * AccountListBean.ListBean entries. Each field is null until its setter runs.
 */
package com.calverex.personmodule.data.bean;

import java.util.List;

/**
 * WalletCash内部查询Model
 */

public class WillCashBean  {

    private String activeFee;
    private String safePhone;
    /**
     * The getter returns this same list reference, not a copy.
     */
    private List<AccountListBean.ListBean> account;

    public String getActiveFee() {
        return activeFee;
    }

    public void setActiveFee(String activeFee) {
        this.activeFee = activeFee;
    }

    public String getSafePhone() {
        return safePhone;
    }

    public void setSafePhone(String safePhone) {
        this.safePhone = safePhone;
    }

    public List<AccountListBean.ListBean> getAccount() {
        return account;
    }

    public void setAccount(List<AccountListBean.ListBean> account) {
        this.account = account;
    }

}
