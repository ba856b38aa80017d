/*
 * Plain data holder for a province's name and its city entries, where each city entry holds its
 * name and a list of district names. It has only getters and setters, with no copying or checks,
 * so fields stay null until set.
 */
package com.calverex.common.widget.wheelview.views.model;

import java.util.List;

/**
 * 省份: its name and its cities' names.
 */
public class ProvinceData {
    private String name;
    private List<CityItem> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityItem> getCities() {
        return cities;
    }

    public void setCities(List<CityItem> cities) {
        this.cities = cities;
    }

    /**
     * Returns the name alone, so any view that renders this object through toString shows the
     * province name, or null if the name was never set.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * 城市: its name and its districts' names.
     */
    public static class CityItem {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
