/*
 * Holds one wholesale goods as the server sends it, with the SKU data left as raw JSON text in
 * skus for the caller to parse.
 */
package com.calverex.paymodule.data.bean;

import com.calverex.common.bean.ParamsBean;

import java.util.List;

/**
 * A wholesale goods: pictures, parameters, the HTML description, the placement picture and the
 * SKUs as JSON text ({"map":{skuId:sku}, "spec":[{label, value:[{id, name}]}]}).
 */
public class PurchaseDetailBean {
    private String id;
    private String title;
    private List<String> imgs;
    private List<ParamsBean.AttrsBean> attrs;
    private String body;
    private String pdb;
    /**
     * Kept as a string rather than parsed objects; the class comment gives its shape.
     */
    private String skus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<ParamsBean.AttrsBean> getAttrs() {
        return attrs;
    }

    public String getBody() {
        return body;
    }

    public String getPdb() {
        return pdb;
    }

    public String getSkus() {
        return skus;
    }
}
