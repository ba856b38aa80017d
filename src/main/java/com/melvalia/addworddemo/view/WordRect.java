/*
 * Holds a rectangle's four edges as floats with plain getters and setters. All edges start at 0,
 * and nothing checks that left ≤ right or top ≤ bottom.
 */
package com.melvalia.addworddemo.view;

/**
 * Hit rectangle of a frame on the canvas, in screen coordinates.
 */
public class WordRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
