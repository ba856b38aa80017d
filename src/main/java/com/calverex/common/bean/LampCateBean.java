/*
 * Holds an attribute with a name, its child values and a selected flag, where each value also has
 * its own id, name and flag. The two flags are independent fields, so keeping the parent's flag in
 * step with its children is left to whichever code sets them.
 */
package com.calverex.common.bean;

import java.util.List;

/**
 * A lamp attribute with its values.
 */
public class LampCateBean {
    private String name;
    private List<ChildsBean> childs;
    private boolean selected;

    public static class ChildsBean {
        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public String getName() {
        return name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
