/*
 * Pairs one order item, identified by ordersItemId and shown by img, with the input for it: rank,
 * the anonymous flag, the text and two lists of images. The item fields are read-only, while every
 * input field has a setter, so the input can be changed on an existing instance. rank and
 * anonymous are strings, so their accepted values are not fixed here.
 */
package com.calverex.ordermodule.data.bean;

import java.util.List;

/**
 * One order item to review, with what the user entered for it.
 */
public class EvaluateBean {
    private String ordersItemId;
    private String img;
    private String rank;
    private String anonymous;
    private String content;
    /**
     * paths and uploads are separate lists with no link kept between their entries, and each
     * setter replaces the whole list reference.
     */
    private List<String> paths;
    private List<String> uploads;

    public String getOrdersItemId() {
        return ordersItemId;
    }

    public String getImg() {
        return img;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getUploads() {
        return uploads;
    }

    public void setUploads(List<String> uploads) {
        this.uploads = uploads;
    }
}
