/*
 * Plain data holder pairing a province code with its city entries, where each city entry holds its
 * own code and a list of district codes. It has only getters and setters, with no checks, so every
 * field stays null until it is set.
 */
package com.calverex.common.widget.wheelview.views.model;

import java.util.List;

/**
 * 省份编码: the province code and its cities' codes, in the same order as {@link ProvinceData}.
 */
public class CityData {
    private String id;
    private List<AreaItem> cities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<AreaItem> getCities() {
        return cities;
    }

    public void setCities(List<AreaItem> cities) {
        this.cities = cities;
    }

    /**
     * 城市编码: the city code and its districts' codes.
     */
    public static class AreaItem {
        private String id;
        /**
         * District codes are plain strings, and the list is null until setArea is called.
         */
        private List<String> area;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
