/*
 * Carries four ints, x, y, width and height, set one by one through setters; Serializable so it
 * can go wherever Java serialization is required.
 */
package com.calverex.common.bean;

import java.io.Serializable;

/**
 * Screen location and size of a tapped image, for the full-screen viewer's enter animation.
 */
public class FullImageInfo implements Serializable {
    /**
     * Values left unset stay 0, which gives a zero-size rectangle at the origin.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
