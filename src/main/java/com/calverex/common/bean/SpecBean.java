/*
 * Models one product spec as a label plus its values, each carrying selected and enable flags that
 * the client sets. The beans hold state only: no method here ties one value's flags to the other
 * values or to the SKUs.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A spec of a product (label) and its values, built by the client from the skus JSON.
 */
public class SpecBean {
    private String label;
    /**
     * Null until setValue is called. setValue keeps the given list itself, so later changes to
     * that list show here.
     */
    private List<ValueBean> value;

    public static class ValueBean {
        private String id;
        private String name;
        private boolean selected;
        private boolean enable;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }
}
