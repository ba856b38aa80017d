/*
 * Serializable settlement data for a presale order: shipping, consignee contact, fee amounts as
 * strings, and lists and objects whose types are nested in SettleBean. ShipBean and ConsigneeBean
 * are nested here and are serializable too, so the whole object can go through Java serialization
 * as long as the SettleBean types it holds are serializable as well.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

public class PreSellSettleBean implements Serializable{

    private ShipBean ship;
    private ConsigneeBean consignee;
    /**
     * No amount here is derived from another; totals are neither computed nor cross-checked in
     * this bean.
     */
    private String goodsTotalFee;
    private String installFee;// 安装费
    private String depositPrice;// 定金
    private String finalPrice;// 尾款
    private String generalDiscount;
    /**
     * These four fields use types nested in SettleBean, so changing those classes changes this
     * bean's shape and its serialized form.
     */
    private List<SettleBean.ListBean.UseBean> list;
    private List<SettleBean.CouponBean> coupon;
    private SettleBean.SubsidyBean subsidy;
    private SettleBean.InstallBean install;

    /**
     * Must stay Serializable, because the outer bean holds an instance and serializing it would
     * otherwise fail with NotSerializableException.
     */
    public static class ConsigneeBean implements Serializable{
        private String contactName;
        private String contactPhone;
        private String address;

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Same rule as ConsigneeBean: it is written out with the outer bean, so it must remain
     * Serializable.
     */
    public static class ShipBean implements Serializable{
        private String type;
        private String name;
        /**
         * Freight fee is text like the other amounts.
         */
        private String freightFee;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(String freightFee) {
            this.freightFee = freightFee;
        }
    }

    // getter setter

    public ShipBean getShip() {
        return ship;
    }

    public void setShip(ShipBean ship) {
        this.ship = ship;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public String getGoodsTotalFee() {
        return goodsTotalFee;
    }

    public void setGoodsTotalFee(String goodsTotalFee) {
        this.goodsTotalFee = goodsTotalFee;
    }

    public String getInstallFee() {
        return installFee;
    }

    public void setInstallFee(String installFee) {
        this.installFee = installFee;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getGeneralDiscount() {
        return generalDiscount;
    }

    public void setGeneralDiscount(String generalDiscount) {
        this.generalDiscount = generalDiscount;
    }

    public List<SettleBean.ListBean.UseBean> getList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this bean.
        return list;
    }

    public void setList(List<SettleBean.ListBean.UseBean> list) {
        this.list = list;
    }


    public List<SettleBean.CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<SettleBean.CouponBean> coupon) {
        this.coupon = coupon;
    }

    public SettleBean.SubsidyBean getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(SettleBean.SubsidyBean subsidy) {
        this.subsidy = subsidy;
    }

    public SettleBean.InstallBean getInstall() {
        return install;
    }

    public void setInstall(SettleBean.InstallBean install) {
        this.install = install;
    }
}
