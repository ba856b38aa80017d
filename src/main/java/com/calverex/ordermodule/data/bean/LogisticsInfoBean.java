/*
 * Describes one parcel with three lists: label and value pairs for the waybill, goods with an
 * image and amount, and time-stamped log lines. Every class here implements Serializable, as Java
 * serialization requires of each object in the graph. The list fields serialize only when the List
 * implementation stored in them is itself serializable.
 */
package com.calverex.ordermodule.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One parcel of an order: its waybill, goods and tracking log.
 */
public class LogisticsInfoBean implements Serializable {
    private List<ExpressBean> express;
    private List<GoodsBean> goods;
    private List<LogBean> log;

    /**
     * A label (txt) and its value (val), both strings.
     */
    public static class ExpressBean implements Serializable {
        private String txt;
        private String val;

        public String getTxt() {
            return txt;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * amount is an int and reads 0 when never set.
     */
    public static class GoodsBean implements Serializable {
        private String img;
        private int amount;

        public String getImg() {
            return img;
        }

        public int getAmount() {
            return amount;
        }
    }

    /**
     * time is kept as a string, and entries stay in list order with no sorting here.
     */
    public static class LogBean implements Serializable {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }

    public List<ExpressBean> getExpress() {
        return express;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<LogBean> getLog() {
        return log;
    }
}
