/*
 * Data holder for a page made of stacked sections: a title plus ListBean sections. Each section
 * may hold ListsBean entries, and an entry may in turn nest ListBean sections or DlistBean goods.
 * Every value is a string, colours, sizes and times included, so callers parse what they need, as
 * TimeZoneSeckillHolder does with Color.parseColor and with times given in seconds. Only some
 * fields have setters, so the rest keep whatever was loaded.
 */
package com.calverex.goodsmodule.data.bean;

import java.util.List;

/**
 * The home page or a special page: a title and the sections shown one under another.
 */
public class GoodsHomeBean {
    private String title;
    /**
     * Null when the data has no sections; nothing here substitutes an empty list.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One section; its type names the kind of row (carousel, icon, goods, seckill, ...).
     */
    public static class ListBean {
        /**
         * type has a setter, so a section's kind can be changed after loading.
         */
        private String type;
        private String title;
        private String url;
        private String kinds;
        private String col;
        private String term;
        private String img;
        private String name;
        /**
         * TimeZoneSeckillHolder hides its image when timg is null or empty, and otherwise shows
         * it.
         */
        private String timg;
        /**
         * When this is null or empty, TimeZoneSeckillHolder.bind writes #00FFFFFF into it before
         * applying the background, so the bean itself is changed.
         */
        private String bcolor;
        private String bimg;
        /**
         * color, tbcolor, scolor and hcolor have setters like bcolor, so they can be replaced
         * after loading; dbcolor and the colour fields after it are read-only.
         */
        private String color;
        private String tbcolor;
        private String tbimg;
        private String scolor;
        private String hcolor;
        /**
         * dbcolor, dcolor and dtcolor are read by TimeZoneSeckillHolder for the countdown
         * background and suffix, the countdown digits and the state text. When non-empty, each
         * must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        private String dbcolor;
        private String dcolor;
        private String dtcolor;
        private String hbcolor;
        private String sbcolor;
        private String htcolor;
        private String stcolor;
        /**
         * The tab_ fields keep the underscore in their getter and setter names too, and all five
         * can be replaced after loading.
         */
        private String tab_type;
        private String tab_style;
        private String tab_txt;
        private String tab_color;
        private String tab_bcolor;
        /**
         * bold, size, align, padding and nopadding are read-only strings; nothing in this class
         * turns them into numbers or flags.
         */
        private String bold;
        private String size;
        private String align;
        private String padding;
        private String nopadding;
        /**
         * TimeZoneSeckillHolder needs at least one entry here and treats the first entry's time as
         * its reference server time.
         */
        private List<ListsBean> lists;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public String getKinds() {
            return kinds;
        }

        public String getCol() {
            return col;
        }

        public void setCol(String col) {
            this.col = col;
        }

        public String getTerm() {
            return term;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getTimg() {
            return timg;
        }

        public String getBcolor() {
            return bcolor;
        }

        public void setBcolor(String bcolor) {
            this.bcolor = bcolor;
        }

        public String getBimg() {
            return bimg;
        }

        public void setBimg(String bimg) {
            this.bimg = bimg;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTbcolor() {
            return tbcolor;
        }

        public void setTbcolor(String tbcolor) {
            this.tbcolor = tbcolor;
        }

        public String getTbimg() {
            return tbimg;
        }

        public String getScolor() {
            return scolor;
        }

        public void setScolor(String scolor) {
            this.scolor = scolor;
        }

        public String getHcolor() {
            return hcolor;
        }

        public void setHcolor(String hcolor) {
            this.hcolor = hcolor;
        }

        public String getDbcolor() {
            return dbcolor;
        }

        public String getDcolor() {
            return dcolor;
        }

        public String getDtcolor() {
            return dtcolor;
        }

        public String getHbcolor() {
            return hbcolor;
        }

        public String getSbcolor() {
            return sbcolor;
        }

        public String getHtcolor() {
            return htcolor;
        }

        public String getStcolor() {
            return stcolor;
        }

        public String getTab_type() {
            return tab_type;
        }

        public void setTab_type(String tab_type) {
            this.tab_type = tab_type;
        }

        public String getTab_style() {
            return tab_style;
        }

        public void setTab_style(String tab_style) {
            this.tab_style = tab_style;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }

        public String getTab_color() {
            return tab_color;
        }

        public void setTab_color(String tab_color) {
            this.tab_color = tab_color;
        }

        public String getTab_bcolor() {
            return tab_bcolor;
        }

        public void setTab_bcolor(String tab_bcolor) {
            this.tab_bcolor = tab_bcolor;
        }

        public String getBold() {
            return bold;
        }

        public String getSize() {
            return size;
        }

        public String getAlign() {
            return align;
        }

        public String getPadding() {
            return padding;
        }

        public String getNopadding() {
            return nopadding;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }
    }

    /**
     * One entry of a section: a goods item, an image link or a flash sale session.
     */
    public static class ListsBean {
        private String id;
        private String img;
        private String title;
        private String subtitle;
        private String sn;
        private String name;
        private String price;
        private String makerPrice;
        /**
         * Both saleType and ext have setters, so an entry's sale data can be replaced after
         * loading.
         */
        private String saleType;
        private String ext;
        private String soldCount;
        private String type;
        private String url;
        private String kinds;
        /**
         * startAt and endAt are seconds as strings; TimeZoneSeckillHolder appends "000" to get
         * milliseconds, so they must be plain digit strings or Long.valueOf throws.
         */
        private String startAt;
        private String endAt;
        /**
         * Server time in seconds; only the first entry's value is used as the countdown reference.
         */
        private String time;
        private String venue;
        /**
         * dlist holds the session's goods, while list lets an entry nest whole sections, so the
         * structure can recurse.
         */
        private List<DlistBean> dlist;
        private List<ListBean> list;
        /**
         * False until setSelected is called; the selection lives in the bean, so it follows the
         * entry into every view that shows it.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMakerPrice() {
            return makerPrice;
        }

        public void setMakerPrice(String makerPrice) {
            this.makerPrice = makerPrice;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(String soldCount) {
            this.soldCount = soldCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKinds() {
            return kinds;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public String getTime() {
            return time;
        }

        public String getVenue() {
            return venue;
        }

        public List<DlistBean> getDlist() {
            return dlist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A goods item of a flash sale session.
     */
    public static class DlistBean {
        /**
         * Read-only: the image, price and ext string of one goods item, with no id or title.
         */
        private String img;
        private String price;
        private String ext;

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getExt() {
            return ext;
        }
    }
}
