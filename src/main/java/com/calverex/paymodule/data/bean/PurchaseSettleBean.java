/*
 * Holds the checkout data of the purchase list as read from a response: the goods split into
 * usable and invalid groups, the saved addresses, the delivery modes with their nested companies,
 * the install and subsidy options and the goods' total fee. Every nested class declared here also
 * implements Serializable, since Java serialization fails on any object it reaches that does not.
 * Only UseBean.installed and the ShipBean fields have setters, so the app reads the rest and
 * writes back just the user's install and shipping choices.
 */
package com.calverex.paymodule.data.bean;

import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.SettleBean;

import java.io.Serializable;
import java.util.List;

/**
 * Checkout data of the purchase list: goods, addresses, shipping, install and subsidy.
 */
public class PurchaseSettleBean implements Serializable {
    private ListBean list;
    private List<AddressBean.ListBean> address;
    private List<ShipBean> ship;
    private SettleBean.InstallBean install;
    private SettleBean.SubsidyBean subsidy;
    /**
     * The goods' total fee is kept as a string, like the prices below, so any arithmetic on it
     * needs parsing first.
     */
    private String goodsTotalFee;

    public static class ListBean implements Serializable {
        /**
         * Groups of goods: each inner list is one group, so reaching a UseBean takes two index
         * steps, e.g. use.get(0).get(1).
         */
        private List<List<UseBean>> use;
        /**
         * Same two-level shape as use, for the goods listed as invalid.
         */
        private List<List<UseBean>> invalid;

        public static class UseBean implements Serializable {
            private String id;
            private String price;
            private int amount;
            private String img;
            private String title;
            private String spec;
            private String sn;
            private String unit;
            /**
             * Client only: whether the user asked for installation.
             */
            private boolean installed;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public int getAmount() {
                return amount;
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

            public String getSn() {
                return sn;
            }

            public String getUnit() {
                return unit;
            }

            public boolean isInstalled() {
                return installed;
            }

            public void setInstalled(boolean installed) {
                this.installed = installed;
            }
        }

        public List<List<UseBean>> getUse() {
            return use;
        }

        public List<List<UseBean>> getInvalid() {
            return invalid;
        }
    }

    /**
     * A delivery mode (express or logistic) with its companies, or one company.
     */
    public static class ShipBean implements Serializable {
        private String name;
        private String type;
        private String price;
        /**
         * Recursive: the companies under a mode are ShipBeans too, so one type serves both levels.
         */
        private List<ShipBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<ShipBean> getChild() {
            return child;
        }
    }

    public ListBean getList() {
        return list;
    }

    public List<AddressBean.ListBean> getAddress() {
        return address;
    }

    public List<ShipBean> getShip() {
        return ship;
    }

    public SettleBean.InstallBean getInstall() {
        return install;
    }

    public SettleBean.SubsidyBean getSubsidy() {
        return subsidy;
    }

    public String getGoodsTotalFee() {
        return goodsTotalFee;
    }
}
