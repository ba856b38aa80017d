/*
 * Holds a part with server fields (id, image, title, spec, text price, min, max, stock and
 * stockCount) and client fields number and selected. Only max, number and selected can be changed
 * after parsing.
 */
package com.calverex.common.bean;

/**
 * A part (fitting) of a product. number and selected are kept on the client.
 */
public class PartsListBean {
    private String id;
    private String img;
    private String title;
    private String spec;
    private String price;
    private int min;
    /**
     * 0 means no limit.
     */
    private int max;
    private int stock;
    private int stockCount;
    /**
     * number starts at 0 and selected at false unless the reply carries them; nothing in this
     * class clamps number to min, max or stock.
     */
    private int number;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStock() {
        return stock;
    }

    public int getStockCount() {
        return stockCount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
