/*
 * Models one store order with strings for its ids, stamps and fees, a StatusBean, a ConsigneeBean,
 * a list of goods lines and a list of log entries. contactName appears both at the top level and
 * inside ConsigneeBean. These are separate fields, and nothing here keeps them equal. No class
 * here has a setter.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * Detail of a store order: status, consignee, goods, fees and log.
 */
public class StoreOrderDetailBean {
    private String id;
    private String sn;
    private String created;
    /**
     * The four fee strings are independent, and none is derived from the others here.
     */
    private String totalFee;
    private String goodsTotalFee;
    private String freightFee;
    private String tradeTotalFee;
    private String contactName;
    private String distributorStore;
    private StatusBean status;
    private ConsigneeBean consignee;
    private List<OrderItemBean> orderItem;
    private List<LogBean> log;

    public static class StatusBean {
        private String status;
        private String txt;

        public String getStatus() {
            return status;
        }

        public String getTxt() {
            return txt;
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
     * amount is an int defaulting to 0 beside a price string, and no line total is computed here.
     */
    public static class OrderItemBean {
        private String img;
        private String title;
        private String spec;
        private int amount;
        private String price;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getSpec() {
            return spec;
        }

        public int getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A title and text pair, kept in list order with no sorting here.
     */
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

    public String getCreated() {
        return created;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getGoodsTotalFee() {
        return goodsTotalFee;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public String getTradeTotalFee() {
        return tradeTotalFee;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDistributorStore() {
        return distributorStore;
    }

    public StatusBean getStatus() {
        return status;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public List<LogBean> getLog() {
        return log;
    }
}
