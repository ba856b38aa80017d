/*
 * Mutable holder for one filter option; every field has a setter, so options can be built in code
 * and their selected flag toggled in place.
 */
package com.calverex.goodsmodule.data.bean;

/**
 * One filter option; parentId is the id of its group.
 */
public class GoodsChildBean {
    private String id;
    private String name;
    private String parentId;
    /**
     * False by default, so a newly built option starts unselected.
     */
    private boolean selected;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
