/*
 * Pairs an int resource id with a display name for one grid entry. The class also offers fixed
 * Chinese label constants that such a name can be set to. The constructor and setters accept any
 * id and any string, unchecked.
 */
package com.calverex.personmodule.data.bean;

public class MineGridBean {
    /**
     * Each label is a plain string constant. A name only matches one of these if it is the same
     * text.
     */
    public static final String APPLICATION = "应用商店";
    public static final String MINE_CARD = "我的名片";
    public static final String MINE_STORE = "我的商城";
    public static final String MINE_WALLET = "我的钱包";
    public static final String AUTHENTICATION = "认证中心";
    public static final String VIP = "会员管理";
    public static final String LOGISTICS = "物流管理";
    public static final String ADDRESS = "地址管理";
    public static final String GUIDE = "我的导购员";
    public static final String DISTRIBUTOR = "我的分销商";
    public static final String COLLECT = "我的收藏";
    public static final String COUPON = "我的优惠券";
    public static final String FOOTPRINT = "我的足迹";
    public static final String SAMPLE = "我的补贴金";
    /**
     * An Android resource id. Nothing checks that it resolves.
     */
    private int resId;
    private String name;


    public MineGridBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
