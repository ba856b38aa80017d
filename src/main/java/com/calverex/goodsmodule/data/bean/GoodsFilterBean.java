/*
 * Mutable holder for a filter group: an id, a name and its GoodsChildBean options, all set through
 * setters.
 */
package com.calverex.goodsmodule.data.bean;

import java.util.List;

/**
 * A group of filter options, built from a category.
 */
public class GoodsFilterBean {
    private String id;
    private String name;
    /**
     * Null until setChilds is called; setChilds stores the list it is given without copying it.
     */
    private List<GoodsChildBean> childs;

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

    public List<GoodsChildBean> getChilds() {
        return childs;
    }

    public void setChilds(List<GoodsChildBean> childs) {
        this.childs = childs;
    }
}
