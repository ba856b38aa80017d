/*
 * Plain holder for one upload reply; both fields stay null until set or parsed, and neither is
 * checked.
 */
package com.calverex.common.bean;

/**
 * An uploaded file: url to show it, path to send it back to the server.
 */
public class UploadBean {
    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
