/*
 * Read-only holder for a category tree two levels deep: each top category has an id, a name and
 * its child categories, and each child adds an icon string.
 */
package com.calverex.goodsmodule.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top category with its child categories.
 */
public class CategoryBean implements Serializable {
    private int id;
    private String name;
    /**
     * Null unless the data filled it in, since nothing in this class sets it.
     */
    private List<ChildsBean> childs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public static class ChildsBean implements Serializable {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
