/*
 * Holds the category tree as nested Child nodes; each node carries its own id, its parent's pid
 * and its own childs list, so the tree can be walked from the top list downwards.
 */
package com.calverex.paymodule.data.bean;

import java.util.List;

/**
 * The category tree: top categories (pid 0) with their children.
 */
public class GoodsFilterBean {
    private List<Child> list;

    public static class Child {
        private int id;
        private int pid;
        private String name;
        /**
         * Each child is again a Child, so the same getters work at every depth.
         */
        private List<Child> childs;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public List<Child> getChilds() {
            return childs;
        }
    }

    public List<Child> getList() {
        return list;
    }
}
