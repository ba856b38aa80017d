/*
 * Holds the checkout reply: goods split into usable and invalid groups, candidate addresses,
 * coupons, install, subsidy and shipping options, the goods total, a general discount and the
 * buyer's note. Most nested types only have getters and are filled by deserialization, while
 * address, message, UseBean.installed and the AddressBean and ShipBean.ChildBean fields have
 * setters for client changes. Inside SettleBean the names AddressBean and CouponBean mean the
 * nested types, not the top-level classes of the same name.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Checkout data of the cart: goods, addresses, coupons, shipping, install and subsidy. Serializable,
 * so it can be passed to the confirm screen; every nested type is Serializable too.
 */
public class SettleBean implements Serializable {
    /**
     * list is a single ListBean object, not a list; its use and invalid fields hold the goods.
     */
    private ListBean list;
    /**
     * setAddress replaces the whole list, and getAddress returns that same list object, so changes
     * made through it are seen by this holder.
     */
    private List<AddressBean> address;
    private List<CouponBean> coupon;
    private InstallBean install;
    private SubsidyBean subsidy;
    private List<ShipBean> ship;
    /**
     * goodsTotalFee and generalDiscount are text amounts and must be parsed before any
     * subtraction.
     */
    private String goodsTotalFee;
    private String generalDiscount;
    /**
     * The buyer's note, typed on the client.
     */
    private String message;

    public static class ListBean implements Serializable {
        /**
         * Usable goods, grouped.
         */
        private List<List<UseBean>> use;
        /**
         * invalid has the same grouped shape as use, a list of groups of UseBean rows, so both can
         * be walked with the same nested loop; two groups of 3 and 1 rows give size 2 and 4 rows
         * in total.
         */
        private List<List<UseBean>> invalid;

        public static class UseBean implements Serializable {
            private String id;
            private String price;
            /**
             * amount reads 0 when absent and price is text, so a line total needs price parsed:
             * price "12.50" with amount 2 gives 25.00.
             */
            private int amount;
            private String img;
            private String title;
            private String spec;
            /**
             * JSON text; for presell it carries finalPrice.
             */
            private String ext;
            /**
             * Whether the user asked for installation (client only).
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

            public String getExt() {
                return ext;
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

    public static class AddressBean implements Serializable {
        private String id;
        private String contact_name;
        private String contact_phone;
        private String region;
        /**
         * is_default here is a String, while AddressBean.ListBean stores it as an int, so it
         * compares as text, "1" rather than 1; it has a setter but no getter.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }

    public static class CouponBean implements Serializable {
        /**
         * 1 means usable.
         */
        private int state;
        /**
         * fee and code stay null when absent, and state then reads 0, which is not the usable
         * value 1.
         */
        private String fee;
        private String code;

        public int getState() {
            return state;
        }

        public String getFee() {
            return fee;
        }

        public String getCode() {
            return code;
        }
    }

    public static class InstallBean implements Serializable {
        /**
         * 0, 1 or 2.
         */
        private int status;
        /**
         * lowest, min, rate and txt are all text, so numeric ones must be parsed before use;
         * status reads 0 when absent.
         */
        private String lowest;
        private String min;
        private String rate;
        private String txt;

        public int getStatus() {
            return status;
        }

        public String getLowest() {
            return lowest;
        }

        public String getMin() {
            return min;
        }

        public String getRate() {
            return rate;
        }

        public String getTxt() {
            return txt;
        }
    }

    public static class ShipBean implements Serializable {
        private String name;
        /**
         * express or logistic.
         */
        private String type;
        /**
         * child holds the options of this shipping type, and each ChildBean carries its own type
         * string apart from this one.
         */
        private List<ChildBean> child;

        /**
         * Every field has a setter, so options can be built on the client, but id can be written
         * and not read back through this class.
         */
        public static class ChildBean implements Serializable {
            private String id;
            private String name;
            private String type;
            private String price;

            public void setId(String id) {
                this.id = id;
            }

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
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<ChildBean> getChild() {
            return child;
        }
    }

    public static class SubsidyBean implements Serializable {
        /**
         * The platform limit.
         */
        private String fee;
        /**
         * A percentage.
         */
        private String rate;

        /**
         * Both values are text; a rate of "5" as a percentage means 5/100, so 5 percent of 400.00
         * is 20.00.
         */
        public String getFee() {
            return fee;
        }

        public String getRate() {
            return rate;
        }
    }

    public ListBean getList() {
        return list;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public InstallBean getInstall() {
        return install;
    }

    public SubsidyBean getSubsidy() {
        return subsidy;
    }

    public List<ShipBean> getShip() {
        return ship;
    }

    public String getGoodsTotalFee() {
        return goodsTotalFee;
    }

    public String getGeneralDiscount() {
        return generalDiscount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
