/*
 * Describes what to pay for a trade: tradeId, totalFee as text, the isZero flag and the list of
 * payment methods. Each PaymentBean is read-only apart from pwd, which setPwd can change after
 * parsing. Every type here is Serializable, so the whole payment data serializes as one.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payment data of a trade: the amount and the payment methods on offer.
 */
public class PayDataBean implements Serializable {
    private String tradeId;
    private String totalFee;
    /**
     * 1 when nothing is left to pay.
     */
    private int isZero;
    /**
     * payment is null when absent, and this class does no filtering: entries whose state is not 1
     * are kept as received.
     */
    private List<PaymentBean> payment;

    /**
     * A payment method: type is alipay, wxpay, balance or offline_pay; state 1 means enabled.
     */
    public static class PaymentBean implements Serializable {
        private String type;
        private int state;
        /**
         * The payment payload, or the balance for type balance.
         */
        private String val;
        /**
         * 0 when no payment password is set.
         */
        private int pwd;

        public String getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public String getVal() {
            return val;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public int getIsZero() {
        return isZero;
    }

    public List<PaymentBean> getPayment() {
        return payment;
    }
}
