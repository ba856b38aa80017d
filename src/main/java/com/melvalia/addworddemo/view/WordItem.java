/*
 * Pairs a frame with its hit rectangle. Both are plain settable fields, null until set, and
 * nothing checks that they agree.
 */
package com.melvalia.addworddemo.view;

/**
 * A frame on the canvas together with its hit rectangle.
 */
public class WordItem {
    private AddWordFrame frame;
    private WordRect rect;

    public AddWordFrame getFrame() {
        return frame;
    }

    public void setFrame(AddWordFrame frame) {
        this.frame = frame;
    }

    public WordRect getRect() {
        return rect;
    }

    public void setRect(WordRect rect) {
        this.rect = rect;
    }
}
