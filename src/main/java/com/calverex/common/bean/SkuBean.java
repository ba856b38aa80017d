/*
 * Holds one SKU as a plain bean: the server's values as strings, stock and amount limits as ints,
 * and fields the client fills itself. Every accessor only reads or writes its field, with no
 * checks, so nothing here keeps number within stock, min or max. Any such rule has to be applied
 * by the callers.
 */
package com.calverex.common.bean;

import java.io.Serializable;

/**
 * One SKU of a product, parsed from the "map" of the goods' skus JSON text. Serializable, since
 * screens pass it along. extBean, number and selected are kept on the client only.
 */
public class SkuBean implements Serializable {
    private String id;
    private String skuId;
    private String img;
    /**
     * Prices stay as the JSON text, so any sum or comparison has to parse them first. An absent
     * price reads as null.
     */
    private String price;
    private String makerPrice;
    private String originalPrice;
    /**
     * Sale type "1".."6"; ext holds JSON whose layout depends on it.
     */
    private String saleType;
    /**
     * Nothing in this class parses ext. extBean stays null until the client calls setExtBean, and
     * a later setExt does not refresh it.
     */
    private String ext;
    /**
     * ext parsed by the client.
     */
    private ExtBean extBean;
    private String soldCount;
    private String spec;
    /**
     * Ints default to 0, so a SKU parsed without stock, min or max reads as 0 stock and min 0. Per
     * the note on max, a missing max also means no upper limit.
     */
    private int stock;
    private int min;
    /**
     * 0 means no limit.
     */
    private int max;
    /**
     * Amount chosen by the user.
     */
    private int number;
    private String pdb;
    private String wap;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getMakerPrice() {
        return makerPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getExt() {
        return ext;
    }

    public ExtBean getExtBean() {
        return extBean;
    }

    public void setExtBean(ExtBean extBean) {
        this.extBean = extBean;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getSpec() {
        return spec;
    }

    public int getStock() {
        return stock;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores the amount exactly as given, even 0, a negative value or one above stock. Any limit
     * has to be applied by the caller.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getPdb() {
        return pdb;
    }

    public String getWap() {
        return wap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMakerPrice(String makerPrice) {
        this.makerPrice = makerPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPdb(String pdb) {
        this.pdb = pdb;
    }

    public void setWap(String wap) {
        this.wap = wap;
    }
}
