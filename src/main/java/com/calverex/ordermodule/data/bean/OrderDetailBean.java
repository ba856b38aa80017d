/*
 * Models one order with top-level scalars, a StatusBean, a ConsigneeBean, a list of OrderItemBean
 * goods lines and a list of LogBean entries. time and payExpireAt are longs, while every fee is a
 * String, so any arithmetic on fees needs parsing by the caller. Only status can be changed,
 * through setStatus or StatusBean's own setters, and everything else is read-only through getters.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * Detail of one order: status, consignee, goods, fees and the order log.
 */
public class OrderDetailBean {
    private String id;
    private String sn;
    private String tradeId;
    private String type;
    /**
     * Both longs read 0 when never set, and nothing here states their unit.
     */
    private long time;
    private long payExpireAt;
    private String ext;
    /**
     * Fees here and below are separate strings, and nothing here checks that they add up to
     * totalFee or tradeTotalFee.
     */
    private String totalFee;
    private String updated;
    private StatusBean status;
    private ConsigneeBean consignee;
    private List<OrderItemBean> orderItem;
    private String goodsTotalFee;
    private String freightFee;
    private String promotionFee;
    private String tradeTotalFee;
    private String installFee;
    private String subsidyFee;
    private List<LogBean> log;

    /**
     * Both fields are mutable, so a caller may change status and txt independently and leave them
     * out of step.
     */
    public static class StatusBean {
        private String status;
        private String txt;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    public static class ConsigneeBean {
        private String contactName;
        private String contactPhone;
        private String address;

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * saleType is a string with no fixed set of values here, and amount is an int that defaults to
     * 0.
     */
    public static class OrderItemBean {
        private String id;
        private int amount;
        private String saleType;
        private String img;
        private String title;
        private String price;
        private String spec;

        public String getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public String getSaleType() {
            return saleType;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec() {
            return spec;
        }
    }

    public static class LogBean {
        private String title;
        private String txt;

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public long getPayExpireAt() {
        return payExpireAt;
    }

    public String getExt() {
        return ext;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUpdated() {
        return updated;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public String getGoodsTotalFee() {
        return goodsTotalFee;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public String getPromotionFee() {
        return promotionFee;
    }

    public String getTradeTotalFee() {
        return tradeTotalFee;
    }

    public String getInstallFee() {
        return installFee;
    }

    public String getSubsidyFee() {
        return subsidyFee;
    }

    public List<LogBean> getLog() {
        return log;
    }
}
