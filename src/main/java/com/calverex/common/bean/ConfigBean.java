/*
 * Holds two server settings: the zero-stock buying flag and AliasBean, the labels for each kind of
 * price. Setters exist at both levels, so the client can also build or override a config.
 */
package com.calverex.common.bean;

/**
 * App settings from the server: zero-stock buying and the display names of prices.
 */
public class ConfigBean {
    /**
     * 1 allows buying with zero stock.
     */
    private int traditionZeroStockBuy;
    /**
     * alias stays null when the reply omits it, and getAlias returns it as is.
     */
    private AliasBean alias;

    public static class AliasBean {
        private String originalPrice;
        private String marketPrice;
        private String price;
        private String traditionSpecial;
        /**
         * price, traditionSpecial and pdb have only setters, so they can be written but not read
         * back through this class.
         */
        private String pdb;

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTraditionSpecial(String traditionSpecial) {
            this.traditionSpecial = traditionSpecial;
        }

        public void setPdb(String pdb) {
            this.pdb = pdb;
        }
    }

    /**
     * A missing field reads as 0, which is not the allowing value 1, so zero-stock buying is off
     * unless the server sends 1.
     */
    public int getTraditionZeroStockBuy() {
        return traditionZeroStockBuy;
    }

    public void setTraditionZeroStockBuy(int traditionZeroStockBuy) {
        this.traditionZeroStockBuy = traditionZeroStockBuy;
    }

    public AliasBean getAlias() {
        return alias;
    }

    public void setAlias(AliasBean alias) {
        this.alias = alias;
    }
}
