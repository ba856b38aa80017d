/*
 * Drives the goods module's promotion screens under Robolectric, starting from the home list: the
 * flash sale with its session tabs, the special-price zone and the coupon centre. Each test opens
 * its screen through fromHome, reads the rendered text, taps or pulls up for more, and asserts on
 * what appears next. The coupon test also listens on the default EventBus through Events. That
 * subscriber must be registered before the claim tap, or the post that tap causes is missed.
 */
package com.calverex.goodsmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.holder.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaleTest extends GoodsTestCase {

    /** What other screens hear of. */
    public static class Events {
        /**
         * Holds only the code of the latest TaggedValue received, and stays 0 until one arrives.
         */
        int code;

        @Subscribe
        public void on(TaggedValue value) {
            code = value.getCode();
        }
    }

    /**
     * Taps the home list row showing the entry text and returns the screen that tap opened, as the
     * base class's opened reports it.
     */
    private Activity fromHome(String entry) {
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), entry);
        return opened(home);
    }

    /** G10: the flash sale opens on the running session; its goods page on; another session too. */
    @Test
    public void flashSaleShowsTheRunningSession() {
        Activity sale = fromHome("限时特卖");
        String text = text(sale);
        assertTrue(text, text.contains("已结束") && text.contains("抢购中") && text.contains("即将开始") && text.contains("距结束"));
        assertTrue(text, text.contains("限时儿童吸顶灯") && text.contains("仅剩63件") && text.contains("立即抢购") && text.contains("抢光了"));
        RecyclerView list = sale.findViewById(R.id.rv);
        // Pulling up asks for the next page, and the goods named next are expected only once it
        // has loaded.
        pullUp(sale.findViewById(R.id.refresh));
        assertTrue(allText(list), allText(list).contains("现代客厅吊灯"));
        tapInList(list, "限时儿童吸顶灯");
        assertEquals("GoodsDetailsActivity", asked());
    }

    /** G10: a session not started yet counts down to its start; its goods are not on sale yet. */
    @Test
    public void sessionNotStartedYet() {
        Activity sale = fromHome("限时特卖");
        // The tap is scoped to rv_title because sessions are switched on the title strip, not in
        // the goods list.
        tapText(sale.findViewById(R.id.rv_title), "即将开始");
        String text = text(sale);
        assertTrue(text, text.contains("距开始") && text.contains("北欧吊灯") && text.contains("限量60件"));
    }

    /** G10: the special prices list their sessions and each one's goods. */
    @Test
    public void specialPrices() {
        Activity sale = fromHome("特价专区");
        String text = text(sale);
        assertTrue(text, text.contains("特价专区") && text.contains("灯饰特价") && text.contains("下周特价"));
        assertTrue(text, text.contains("现代简约吊灯") && text.contains("399.00") && text.contains("距离结束"));
        tapText(sale, "下周特价");
        assertTrue(text(sale), text(sale).contains("欧式床头台灯") && text(sale).contains("距离开始"));
    }

    /** G11 and G12: the coupon centre pages its coupons; one claimed is marked and can be used. */
    @Test
    public void couponCentre() {
        Activity centre = fromHome("领券中心");
        RecyclerView list = centre.findViewById(R.id.rv);
        String text = allText(list);
        // The first page must not yet hold the later coupon, which shows the list is paged rather
        // than loaded whole.
        assertTrue(text, text.contains("满300减30") && text.contains("立即使用") && text.contains("去逛逛") && !text.contains("品牌券6"));
        pullUp(centre.findViewById(R.id.refresh));
        assertTrue(allText(list), allText(list).contains("品牌券6"));
        scrollTo(list, 2);
        View row = list.getLayoutManager().findViewByPosition(2);
        assertTrue(text(row), text(row).contains("吊灯满500减60") && text(row).contains("立即领取"));
        Events events = new Events();
        // Registered before the claim tap so that the post the tap triggers is caught; the test
        // then expects code 9 from it.
        EventBus.getDefault().register(events);
        tapText(row, "立即领取");
        assertEquals("领取成功", toast());
        assertEquals(9, events.code);
        // Advances the main looper by one second so that work delayed after the claim runs before
        // the row is read again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The row is fetched again because the earlier view may no longer be the one showing
        // position 2.
        scrollTo(list, 2);
        row = list.getLayoutManager().findViewByPosition(2);
        tapText(row, "立即使用");
        Activity goods = opened(centre);
        String names = allText(goods.findViewById(R.id.rv));
        // The goods list opened from the claimed coupon must hold goods the coupon covers and
        // leave out one it does not.
        assertTrue(names, names.contains("北欧吊灯") && names.contains("新品水晶吊灯") && !names.contains("LED吸顶灯"));
    }
}
