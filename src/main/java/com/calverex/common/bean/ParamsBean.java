/*
 * Holds a product's description as HTML text in body, a detail video and a list of name and value
 * attribute pairs. body and attrs have setters, so they can be replaced after parsing, while
 * detailVideo is read-only.
 */
package com.calverex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description of a product: HTML body, detail video and attributes.
 */
public class ParamsBean implements Serializable {
    private String body;
    private VideoBean detailVideo;
    private List<AttrsBean> attrs;

    /**
     * Each attribute is a name and a text value, both settable, and Serializable like its parent
     * so the description serializes as a whole.
     */
    public static class AttrsBean implements Serializable {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public VideoBean getDetailVideo() {
        return detailVideo;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }
}
