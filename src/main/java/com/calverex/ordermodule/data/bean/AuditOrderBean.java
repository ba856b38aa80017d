/*
 * Bundles the data for auditing a store order: the current ship company, the consignee, the list
 * of shipping options and the list of addresses. Every nested type is read-only through getters.
 * Both lists are returned as stored and are null when never set.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * What a store order audit needs: the logistics options and the pick-up addresses.
 */
public class AuditOrderBean {
    /**
     * ship holds only a company name, while ships lists the choices, each with an id, a name and a
     * type.
     */
    private ShipBean ship;
    private ConsigneeBean consignee;
    private List<ShipsBean> ships;
    private List<AddressBean> address;

    public static class ShipBean {
        private String company;

        public String getCompany() {
            return company;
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
     * One shipping option. type is a string, and its set of values is not fixed here.
     */
    public static class ShipsBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Carries only an id and a region string, without the contact fields that ConsigneeBean has.
     */
    public static class AddressBean {
        private String id;
        private String region;

        public String getId() {
            return id;
        }

        public String getRegion() {
            return region;
        }
    }

    public ShipBean getShip() {
        return ship;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public List<ShipsBean> getShips() {
        return ships;
    }

    public List<AddressBean> getAddress() {
        return address;
    }
}
