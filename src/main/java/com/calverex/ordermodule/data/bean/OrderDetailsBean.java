/*
 * Models a purchase or sales order whose goods are grouped into three lists inside OrderItemBean,
 * not one flat list. Each DeliveryBean is a parcel with its own id, name and list of
 * ParcelGoodsBean, the same type the unShipped and receive lists use. Only DeliveryBean has
 * setters. Fees and the created stamp are strings.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * Detail of a purchase or sales order: goods by parcel, consignee and log.
 */
public class OrderDetailsBean {
    private String id;
    private String sn;
    private String tradeId;
    private String created;
    private String tradeTotalFee;
    private StatusBean status;
    private ConsigneeBean consignee;
    /**
     * orderItem is a single object here, not a list as in OrderDetailBean, and any of its three
     * lists may be null.
     */
    private OrderItemBean orderItem;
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

    public static class OrderItemBean {
        private List<DeliveryBean> delivery;
        private List<ParcelGoodsBean> unShipped;
        private List<ParcelGoodsBean> receive;

        public List<DeliveryBean> getDelivery() {
            return delivery;
        }

        public List<ParcelGoodsBean> getUnShipped() {
            return unShipped;
        }

        public List<ParcelGoodsBean> getReceive() {
            return receive;
        }
    }

    /**
     * The setters let a caller replace a parcel's id, name or whole goods list.
     */
    public static class DeliveryBean {
        private String id;
        private String name;
        private List<ParcelGoodsBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ParcelGoodsBean> getList() {
            return list;
        }

        public void setList(List<ParcelGoodsBean> list) {
            this.list = list;
        }
    }

    /**
     * amount is an int that defaults to 0, while price and unit are strings.
     */
    public static class ParcelGoodsBean {
        private String img;
        private String title;
        private String price;
        private String unit;
        private int amount;
        private String spec;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getAmount() {
            return amount;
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

    public String getCreated() {
        return created;
    }

    public String getTradeTotalFee() {
        return tradeTotalFee;
    }

    public StatusBean getStatus() {
        return status;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public OrderItemBean getOrderItem() {
        return orderItem;
    }

    public List<LogBean> getLog() {
        return log;
    }
}
