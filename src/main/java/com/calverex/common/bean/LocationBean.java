/*
 * Lists regions as rows of three codes and three names plus a client-side selected flag. Codes and
 * names are separate fields with no link checked here, so a row's province and pr match only as
 * the server sends them.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * The regions a dealer serves: codes (province, city, district) and names (pr, ci, di).
 */
public class LocationBean {
    private List<ListBean> list;

    public static class ListBean {
        private String province;
        private String city;
        private String district;
        private String pr;
        private String ci;
        private String di;
        /**
         * selected starts false unless the reply sets it, and it is the only field with a setter.
         */
        private boolean selected;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getPr() {
            return pr;
        }

        public String getCi() {
            return ci;
        }

        public String getDi() {
            return di;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public List<ListBean> getList() {
        return list;
    }
}
