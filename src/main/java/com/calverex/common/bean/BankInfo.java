/*
 * Pairs an id, a display name and an icon resource; all three are set once through the
 * constructor, since there are no setters.
 */
package com.calverex.common.bean;

/**
 * A bank (or payment account kind) with its icon.
 */
public class BankInfo {
    private String id;
    private String name;
    /**
     * Drawable of the icon.
     */
    private int resId;

    /**
     * The icon argument is stored in resId.
     */
    public BankInfo(String id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.resId = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
