package com.calverex.goodsmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.server.OrderRoutes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetailsTest extends GoodsTestCase {

    /** From the home tab, the goods of the hot section: its details screen. */
    private Activity details(String title) {
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), title);
        return opened(home);
    }

    /** The spec dialog opened from the bottom bar's main button. */
    private View specDialog(Activity details) {
        tap(details, R.id.tv_add_car);
        return popup();
    }

    /** G13: price, spec, reviews, coupons and recommendations of a goods item. */
    @Test
    public void detailsShowTheGoods() {
        String text = text(details("北欧吊灯"));
        for (String shown : new String[]{"¥299.00", "北欧吊灯", "黑色 小号", "评论(14)", "满500减60.00", "为你推荐", "LED吸顶灯", "加入购物车"}) {
            assertTrue(shown + " in\n" + text, text.contains(shown));
        }
    }

    /** G14: another SKU from the strip or from a spec chip loads its price and spec. */
    @Test
    public void switchingSkuReloads() {
        Activity details = details("北欧吊灯");
        RecyclerView strip = details.findViewById(R.id.commodity_details_map_rv);
        strip.getChildAt(1).performClick();
        settle();
        assertTrue(text(details), text(details).contains("白色 小号"));
        tap(details, R.id.fragment_commodity_select_rl);
        tapText(popup(), "大号");
        String text = text(details);
        assertTrue(text, text.contains("白色 大号") && text.contains("¥399.00"));
    }

    /** G15: the spec and amount chosen go into the cart; the badge follows. */
    @Test
    public void addToCartWithSpecAndAmount() {
        Activity details = details("北欧吊灯");
        View dialog = specDialog(details);
        tapText(dialog, "白色");
        tapText(dialog, "小号");
        dialog.findViewById(R.id.add).performClick();
        tapText(dialog, "确定");
        assertEquals("添加成功", toast());
        assertTrue(cart(), cart().contains("101 x 2"));
        String badge = ((android.widget.TextView) details.findViewById(R.id.tv_car_num)).getText().toString();
        assertFalse(badge, badge.isEmpty() || "0".equals(badge));
    }

    /** G15: an SKU out of stock is refused in the dialog; nothing goes to the server. */
    @Test
    public void outOfStockSkuIsRefused() {
        Activity details = details("北欧吊灯");
        String before = cart();
        View dialog = specDialog(details);
        tapText(dialog, "白色");
        tapText(dialog, "大号");
        tapText(dialog, "确定");
        assertEquals("该商品库存不足", toast());
        assertEquals(before, cart());
    }

    /**
     * G15 and G17: more than the stock left: the server takes none (402), the SKU stays in the
     * selected list, where a smaller amount can be bought at once.
     */
    @Test
    public void overStockStaysInSelectedList() {
        Activity details = details("北欧吊灯");
        View dialog = specDialog(details);
        tapText(dialog, "大号");
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.add).performClick();
        tapText(dialog, "确定");
        assertTrue(cart(), cart().contains("102 x 3"));
        dialog = specDialog(details);
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.add).performClick();
        tapText(dialog, "确定");
        assertTrue(cart(), cart().contains("102 x 3"));
        tap(details, R.id.tv_check_list);
        View list = popup();
        assertTrue(text(list), text(list).contains("黑色 大号") && text(list).contains("共3件"));
        list.findViewById(R.id.sub).performClick();
        list.findViewById(R.id.sub).performClick();
        assertTrue(text(list), text(list).contains("共1件") && text(list).contains("¥ 399.00"));
        tapText(list, "确定");
        assertTrue(cart(), cart().contains("102 x 4"));
        assertEquals("ConfirmOrderActivity", asked());
    }

    /** G16: a presale goods takes a deposit: the dialog's confirm settles it at once. */
    @Test
    public void presaleGoesToConfirmOrder() {
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), "新品水晶吊灯");
        Activity details = opened(home);
        assertTrue(text(details), text(details).contains("支付定金") && text(details).contains("定金:¥200.00"));
        View dialog = specDialog(details);
        tapText(dialog, "确定");
        assertTrue(cart(), cart().contains("5 x 1"));
        assertEquals("ConfirmOrderActivity", asked());
    }

    /** G18: the star of a favourite goods removes it and, tapped again, favourites it again. */
    @Test
    public void favouriteToggles() {
        Activity details = details("北欧吊灯");
        assertTrue(details.findViewById(R.id.tv_collect).isSelected());
        tap(details, R.id.tv_collect);
        assertEquals("移除收藏", toast());
        assertFalse(details.findViewById(R.id.tv_collect).isSelected());
        tap(details, R.id.tv_collect);
        assertEquals("收藏成功", toast());
        assertTrue(details.findViewById(R.id.tv_collect).isSelected());
    }

    /** G19: a coupon claimed from the details moves to the claimed list; claimed twice, refused. */
    @Test
    public void couponClaimedOnce() throws Exception {
        Activity details = details("北欧吊灯");
        tap(details, R.id.fragment_commodity_discount_rl);
        View coupons = popup();
        RecyclerView receive = coupons.findViewById(R.id.receive_rv);
        tapText(receive.getChildAt(1), "立即领取");
        assertTrue(text(coupons.findViewById(R.id.use_rv)), text(coupons.findViewById(R.id.use_rv)).contains("吊灯满500减60"));
        // The next coupon is claimed meanwhile on another phone of the same account.
        assertTrue(request("api/coupon/receive", "id=16").contains("领取成功"));
        tapText(receive.getChildAt(1), "立即领取");
        assertEquals("您已领取过该优惠券", toast());
    }

    /** G20 and G21: the reviews tab pages 12 at a time; the details tab shows the parameters. */
    @Test
    public void reviewsAndParameters() {
        Activity details = details("北欧吊灯");
        tapText(details, "评价");
        RecyclerView reviews = details.findViewById(R.id.rv);
        String text = allText(reviews);
        assertTrue(text, text.contains("第12条评价") && !text.contains("第13条评价"));
        pullUp(details.findViewById(R.id.refresh_layout));
        text = allText(reviews);
        assertTrue(text, text.contains("第14条评价") && text.contains("此用户暂未填写评论!"));
        tapText(details, "详情");
        tapText(details, "规格参数");
        assertTrue(text(details), text(details).contains("材质") && text(details).contains("铁艺"));
    }

    /** G13 and G21: a video that comes without a height still shows, and the details with it. */
    @Test
    public void videoWithoutHeightShows() {
        com.google.gson.JsonObject video = OrderRoutes.entry(server, "goods", "1").getAsJsonObject("video");
        video.addProperty("url", "http://127.0.0.1:1/video/1.mp4");
        video.addProperty("height", "");
        Activity details = details("北欧吊灯");
        tapText(details, "详情");
        assertTrue(text(details), text(details).contains("¥299.00") && text(details).contains("规格参数"));
    }

    /** G11: a picture of the banner opens the full-screen viewer at that picture, from where it sat. */
    @Test
    public void bannerPictureOpensTheViewer() {
        Activity details = details("北欧吊灯");
        android.support.v4.view.ViewPager banner = details.findViewById(R.id.commodity_ad_vp);
        banner.setCurrentItem(1);
        settle();
        // The pager adds the page it shows first, then the one after it.
        View picture = banner.getChildAt(1);
        picture.performClick();
        Activity viewer = opened(details);
        assertEquals("PhotoViewActivity", viewer.getClass().getSimpleName());
        assertTrue(text(viewer), text(viewer).contains("2/2"));
        assertEquals(picture.getWidth(), ((com.calverex.common.bean.FullImageInfo) viewer.getIntent().getSerializableExtra("image_info")).getWidth());
    }
}
