/*
 * Gathers the goods line, two separate lists of causes that share the CauseBean type, and the
 * fields of an earlier application. returnCause and partsCause are independent lists, and each
 * entry is an id and cause pair. Amounts differ in type: OrderItemBean.amount is an int, while
 * ReturnOrdersInfoBean.amount is a String.
 */
package com.calverex.ordermodule.data.bean;

import com.calverex.common.bean.UploadBean;

import java.util.List;

/**
 * The order item an after-sale application is for, the causes on offer and any earlier application.
 */
public class ApplyAfterSaleBean {
    private OrderItemBean orderItem;
    private List<CauseBean> returnCause;
    private List<CauseBean> partsCause;
    /**
     * The getter returns null when this field was never set, so read it only after a null check.
     */
    private ReturnOrdersInfoBean returnOrdersInfo;

    /**
     * A read-only id and text pair, used by both cause lists.
     */
    public static class CauseBean {
        private String id;
        private String cause;

        public String getId() {
            return id;
        }

        public String getCause() {
            return cause;
        }
    }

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

    public static class ReturnOrdersInfoBean {
        private String type;
        private String returnCauseId;
        private String buyExplain;
        private String amount;
        /**
         * evidenceImg holds UploadBean entries, not the plain strings that AfterSaleDetailBean's
         * list of the same name holds.
         */
        private List<UploadBean> evidenceImg;

        public String getType() {
            return type;
        }

        public String getReturnCauseId() {
            return returnCauseId;
        }

        public String getBuyExplain() {
            return buyExplain;
        }

        public String getAmount() {
            return amount;
        }

        public List<UploadBean> getEvidenceImg() {
            return evidenceImg;
        }
    }

    public OrderItemBean getOrderItem() {
        return orderItem;
    }

    public List<CauseBean> getReturnCause() {
        return returnCause;
    }

    public List<CauseBean> getPartsCause() {
        return partsCause;
    }

    public ReturnOrdersInfoBean getReturnOrdersInfo() {
        return returnOrdersInfo;
    }
}
