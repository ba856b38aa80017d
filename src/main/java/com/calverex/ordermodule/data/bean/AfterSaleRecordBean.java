/*
 * Holds one page of after-sale applications: a PageBean for paging and a list whose entries each
 * wrap a single OrderItemBean. The nested types look like those of AfterSaleDetailBean but are
 * separate classes, so values of one cannot be assigned to the other. Several fields also differ
 * in type: amount here is a String and status an Integer. Returned lists are the stored ones, and
 * they are null when never set.
 */
package com.calverex.ordermodule.data.bean;

import com.calverex.common.bean.PageBean;

import java.util.List;

/**
 * A page of after-sale applications.
 */
public class AfterSaleRecordBean {
    private PageBean page;
    private List<ListBean> list;

    /**
     * Wraps the item in one more level, so callers go through getOrderItem() for every field, and
     * that call may return null.
     */
    public static class ListBean {
        private OrderItemBean orderItem;

        public static class OrderItemBean {
            private String returnOrdersSn;
            private String returnOrdersId;
            private String ordersItemId;
            private StatusBean status;
            private String type;
            private String createdAt;
            private String img;
            private String price;
            private String title;
            private String spec;
            /**
             * amount is a String here, so a missing value is null, not 0.
             */
            private String amount;

            public static class StatusBean {
                /**
                 * status is a boxed Integer and can be null, so unboxing it into an int without a
                 * check throws NullPointerException.
                 */
                private Integer status;
                private String txt;

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }
            }

            public String getReturnOrdersSn() {
                return returnOrdersSn;
            }

            public String getReturnOrdersId() {
                return returnOrdersId;
            }

            /**
             * returnOrdersId and status are the only item fields with setters, so an entry's id
             * and status can be changed in place while the other fields stay as they were set.
             */
            public void setReturnOrdersId(String returnOrdersId) {
                this.returnOrdersId = returnOrdersId;
            }

            public String getOrdersItemId() {
                return ordersItemId;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getSpec() {
                return spec;
            }

            public String getAmount() {
                return amount;
            }
        }

        public OrderItemBean getOrderItem() {
            return orderItem;
        }
    }

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }
}
