/*
 * Read-only video data, Serializable so screens can pass it along. height is text, so it must be
 * parsed before it is used as a size.
 */
package com.calverex.common.bean;

import java.io.Serializable;

/**
 * A product video with its cover.
 */
public class VideoBean implements Serializable {
    private String url;
    private String img;
    private int seconds;
    /**
     * Height in dp, as text.
     */
    private String height;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getHeight() {
        return height;
    }
}
