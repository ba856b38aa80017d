/*
 * Describes a member or guide with account, nickname, join time, a count in num and a nested
 * identity. The outer bean and IdentityBean are both Serializable, so the whole object serializes
 * as one; VipBean.ListBean reuses IdentityBean.
 */
package com.calverex.personmodule.data.bean;

import java.io.Serializable;

/**
 * A member or guide with its figures.
 */
public class GuideDetailsBean implements Serializable {
    private String id;
    private String nickname;
    private String account;
    private String createdAt;
    /**
     * Kept as text as received; convert it before doing arithmetic.
     */
    private String num;
    private IdentityBean identity;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNum() {
        return num;
    }

    public IdentityBean getIdentity() {
        return identity;
    }

    /**
     * The member's identity; state 1 is a customer.
     */
    public static class IdentityBean implements Serializable {
        /**
         * Defaults to 0 when absent, which is not the customer value 1.
         */
        private int state;

        public int getState() {
            return state;
        }
    }
}
