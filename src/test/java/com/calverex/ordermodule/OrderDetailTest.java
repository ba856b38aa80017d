/*
 * Checks the order detail screen reached from a my-orders row: what it shows for each status and
 * where its buttons lead. The same button ids act differently by status. For example, tv_see pays
 * on an unpaid order but confirms receipt on one being delivered, and tv_cancel cancels an unpaid
 * order but opens logistics on one being delivered. Results are checked on the opened screen, in
 * toasts and in the server's order record.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.LogisticsInfoActivity;
import com.calverex.ordermodule.view.OrderDetailActivity;
import com.calverex.ordermodule.view.StatusSuccessActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O6–O11 and O14: the order detail and what it lets the user do. */
public class OrderDetailTest extends OrderTestCase {

    @Test
    public void theDetailShowsStatusConsigneeGoodsTotalsAndLog() {
        OrderDetailActivity detail = detail(3, "202405109003");
        String text = text(detail);
        ((RecyclerView) detail.findViewById(R.id.rv_detail)).scrollToPosition(3);
        // The detail list is scrolled to position 3 and its text is appended, because a
        // RecyclerView only lays out rows near the scroll position and the lower rows would
        // otherwise be missing from the text.
        settle();
        text += text(detail);
        for (String shown : new String[]{"待收货", "查看物流信息，请点击查看详情", "王明", "138****0001", "水晶壁灯", "¥88.00", "x2",
                "规格：默认", "¥475.00", "¥485.00", "订单编号:202405109003", "发货时间:2024-05-10 16:00:00", "确认收货", "查看物流"}) {
            // Each expected text is reported together with the whole collected screen text, so a
            // failure shows what was there instead.
            assertTrue(shown + " in\n" + text, text.contains(shown));
        }
    }

    @Test
    public void payingFromTheDetailOpensThePayScreen() {
        OrderDetailActivity detail = detail(1, "202405129001");
        // On an unpaid order, tv_see reads as pay now and opens the pay confirm screen from the
        // pay module.
        assertEquals("立即付款", text(detail.getWindow().getDecorView(), R.id.tv_see));
        tap(detail, R.id.tv_see);
        Activity pay = opened(detail);
        assertEquals("com.calverex.paymodule.view.PayConfirmActivity", pay.getClass().getName());
    }

    @Test
    public void payingAPresellBalanceOpensItsSettlement() {
        // The order ending 9006 is a presell balance. The same tv_see opens ConfirmOrderActivity
        // with order_id 9006 instead of the pay confirm screen.
        OrderDetailActivity detail = detail(1, "202405079006");
        assertTrue(text(detail).contains("尾款支付时间"));
        tap(detail, R.id.tv_see);
        Activity settle = opened(detail);
        assertEquals("com.calverex.paymodule.view.ConfirmOrderActivity", settle.getClass().getName());
        assertEquals("9006", settle.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void cancellingFromTheDetailShowsTheResult() {
        OrderDetailActivity detail = detail(1, "202405129001");
        tap(detail, R.id.tv_cancel);
        confirmPopup();
        Activity result = opened(detail);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        shows(result, "订单已取消");
        assertEquals("600", order("9001").get("status").getAsString());
    }

    /** A second, stale detail of an order cancelled meanwhile: the server refuses. */
    @Test
    public void anOrderThatCanNoLongerBeCancelledIsRefused() {
        // Both details are opened from one list before either cancels. The second therefore still
        // offers cancel, and after the first has set status 600 the server refuses it and the
        // status stays 600.
        AllOrderActivity orders = myOrders(1);
        OrderDetailActivity first = detail(orders, "202405129001");
        OrderDetailActivity second = detail(orders, "202405129001");
        tap(first, R.id.tv_cancel);
        confirmPopup();
        tap(second, R.id.tv_cancel);
        confirmPopup();
        assertEquals("该订单不能取消", toast("该订单不能取消"));
        assertEquals("600", order("9001").get("status").getAsString());
    }

    @Test
    public void confirmingReceiptFromTheDetailShowsTheResult() {
        // On an order being delivered, tv_see confirms receipt. After the result screen opens, the
        // detail behind it must itself show the awaiting-review status.
        OrderDetailActivity detail = detail(3, "202405109003");
        tap(detail, R.id.tv_see);
        confirmPopup();
        Activity result = opened(detail);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        shows(result, "已确认收货");
        assertEquals("501", order("9003").get("status").getAsString());
        assertTrue(text(detail).contains("待评价"));
    }

    @Test
    public void buyingAgainPutsTheGoodsInTheCart() {
        // On an awaiting-review order, the third button reads as buy again and adds the goods to
        // the cart, which the toast confirms.
        OrderDetailActivity detail = detail(4, "202405099004");
        assertEquals("再次购买", text(detail.getWindow().getDecorView(), R.id.tv_third));
        tap(detail, R.id.tv_third);
        assertEquals("添加成功", toast("添加成功"));
    }

    @Test
    public void eachParcelHasItsTabWithWaybillGoodsAndTracks() {
        // On an order being delivered, tv_cancel opens LogisticsInfoActivity. Its first tab shows
        // the first parcel's carrier, waybill, quantity 2 and track. Clicking the second tab and
        // settling shows the second parcel's waybill.
        OrderDetailActivity detail = detail(3, "202405109003");
        tap(detail, R.id.tv_cancel);
        Activity logistics = opened(detail);
        assertEquals(LogisticsInfoActivity.class, logistics.getClass());
        String first = text(logistics);
        assertTrue(first, first.contains("顺丰速运") && first.contains("SF1000000001") && first.contains("数量：2")
                && first.contains("运输中，已到达广州转运中心"));
        ((SmartTabLayout) logistics.findViewById(R.id.tab)).getTabAt(1).performClick();
        settle();
        assertTrue(text(logistics).contains("ZT2000000002"));
    }
}
