/*
 * Holds one after-sale application as a tree: the application's id and sn at the top, and an
 * OrderItemBean carrying the goods, the request details, the timeline stamps and two shipping
 * records. Every field is private and read through getters. Only BackShipDataBean has setters, so
 * company and number are the only values a caller can change on an existing instance. Times and
 * prices are plain strings, and nothing here parses or formats them.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * Detail of one after-sale application.
 */
public class AfterSaleDetailBean {
    private String id;
    private String sn;
    private OrderItemBean orderItem;

    /**
     * Puts the goods data (img, title, spec, price, amount) and the application data (type, cause,
     * explanation, evidence, audit message) in one flat object.
     */
    public static class OrderItemBean {
        private StatusBean status;
        private String img;
        private String title;
        private String spec;
        private String price;
        /**
         * amount is a primitive int, so it reads 0 when never set, while the String fields stay
         * null.
         */
        private int amount;
        private String returnOrdersSn;
        private String returnOrdersId;
        private String ordersItemId;
        private String type;
        private String cause;
        private String buyExplain;
        /**
         * The getter returns the stored list itself, so a caller's changes to it are seen by this
         * bean. It is null when never set.
         */
        private List<String> evidenceImg;
        private String auditMessage;
        /**
         * Each of the five stamps from here down is an independent string, and nothing here
         * enforces their order or requires an earlier one to be present.
         */
        private String createdAt;
        private String dealerReturnAt;
        private String makerGetAt;
        private String makerSendAt;
        private String successAt;
        /**
         * backShipData and outShipData share the BackShipDataBean type but are separate fields,
         * and either may be null.
         */
        private BackShipDataBean backShipData;
        private BackShipDataBean outShipData;

        /**
         * status is a String in this class, while AfterSaleRecordBean's StatusBean holds an
         * Integer.
         */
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

        /**
         * A mutable company and number pair, the only setters in this class.
         */
        public static class BackShipDataBean {
            private String company;
            private String number;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        public StatusBean getStatus() {
            return status;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public String getReturnOrdersSn() {
            return returnOrdersSn;
        }

        public String getReturnOrdersId() {
            return returnOrdersId;
        }

        public String getOrdersItemId() {
            return ordersItemId;
        }

        public String getType() {
            return type;
        }

        public String getCause() {
            return cause;
        }

        public String getBuyExplain() {
            return buyExplain;
        }

        public List<String> getEvidenceImg() {
            return evidenceImg;
        }

        public String getAuditMessage() {
            return auditMessage;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDealerReturnAt() {
            return dealerReturnAt;
        }

        public String getMakerGetAt() {
            return makerGetAt;
        }

        public String getMakerSendAt() {
            return makerSendAt;
        }

        public String getSuccessAt() {
            return successAt;
        }

        public BackShipDataBean getBackShipData() {
            return backShipData;
        }

        public BackShipDataBean getOutShipData() {
            return outShipData;
        }
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public OrderItemBean getOrderItem() {
        return orderItem;
    }
}
