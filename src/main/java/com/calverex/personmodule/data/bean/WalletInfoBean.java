/*
 * Holds a wallet's status code, its fee figures as strings and a safe phone. It implements
 * Serializable, so it can travel in an Intent extra or a Bundle. All members are plain accessors
 * with no checks.
 */
package com.calverex.personmodule.data.bean;

import java.io.Serializable;

public class WalletInfoBean implements Serializable {
    /**
     * Status codes 0 to 4 for the status field. setStatus stores any int, so a value outside this
     * set passes through unchanged.
     */
    public static final int UN_USE = 0;
    public static final int ACTIVE = 1;
    public static final int FROZZEN = 2;
    public static final int UN_SET_PASS = 3;
    public static final int NO_BALANCE = 4;

   /**
    * Defaults to 0, which equals UN_USE, until setStatus runs.
    */
   private int status;
    private String activeFee;
    private String frozenFee;
    private String withdrawdTotalFee;
    private String safePhone;

    public String getActiveFee() {
        return activeFee;
    }

    public void setActiveFee(String activeFee) {
        this.activeFee = activeFee;
    }

    public String getFrozenFee() {
        return frozenFee;
    }

    public void setFrozenFee(String frozenFee) {
        this.frozenFee = frozenFee;
    }

    public String getWithdrawdTotalFee() {
        return withdrawdTotalFee;
    }

    public void setWithdrawdTotalFee(String withdrawdTotalFee) {
        this.withdrawdTotalFee = withdrawdTotalFee;
    }

    public String getSafePhone() {
        return safePhone;
    }

    public void setSafePhone(String safePhone) {
        this.safePhone = safePhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
