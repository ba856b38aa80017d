/*
 * Covers purchase and sales orders between dealers, reached from the mine tab's purchase or sales
 * entry and then a tab in the rv_tab list. Helpers here use the R.id.rv list rather than rv_order,
 * so they locate rows through row(RecyclerView, String). The shipping tests go from the sales list
 * through OrderSendActivity, where goods and quantities are picked, to SendOrderActivity, where a
 * contact is typed before submitting. The server's "tradition_orders" entry is then read for its
 * status, per-item shipped counts and deliveries.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calverex.ordermodule.view.LogisticsInfoActivity;
import com.calverex.ordermodule.view.order.OrderDetailsActivity;
import com.calverex.ordermodule.view.order.OrderListActivity;
import com.calverex.ordermodule.view.order.OrderSearchActivity;
import com.calverex.ordermodule.view.order.OrderSendActivity;
import com.calverex.ordermodule.view.order.SendOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T1–T7: purchase and sales orders between dealers, their filter, payment, shipping, restock and detail. */
public class TraditionOrdersTest extends OrderTestCase {

    /** Opens the purchase or sales orders from the mine tab's entry, then the tab. */
    private OrderListActivity tradeOrders(boolean sale, int index) {
        // The tab is chosen by clicking child index of the rv_tab RecyclerView. That counts
        // laid-out children, so the index must be a tab that is on screen.
        Activity home = mine();
        tap(home, sale ? R.id.tv_sale_order : R.id.tv_purchase_order);
        Activity orders = follow(home);
        assertEquals(OrderListActivity.class, orders.getClass());
        ((android.support.v7.widget.RecyclerView) orders.findViewById(R.id.rv_tab)).getChildAt(index).performClick();
        return (OrderListActivity) loaded(orders);
    }

    private static View tradePage(OrderListActivity orders) {
        ViewPager pager = orders.findViewById(R.id.vp);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private View tradeRow(View page, String sn) {
        // The trade lists use R.id.rv, so the list is cast and passed to the RecyclerView form of
        // row().
        return row((android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv), sn);
    }

    @Test
    public void purchaseOrdersShowTheirStatusAndTheWayToPay() {
        OrderListActivity orders = tradeOrders(false, 0);
        // Each row is looked up again through tradePage, because row() scrolls the list and an
        // earlier row view may no longer show the order.
        assertTrue(screenText(tradeRow(tradePage(orders), "202405109202")).contains("待收货"));
        assertTrue(screenText(tradeRow(tradePage(orders), "202405019203")).contains("已完成"));
        View waiting = tradeRow(tradePage(orders), "202405129201");
        assertTrue(screenText(waiting).contains("立即付款"));
        // On an unpaid purchase order, the row's tv_status_btn reads as pay now and opens the pay
        // module's confirm screen.
        waiting.findViewById(R.id.tv_status_btn).performClick();
        settle();
        assertEquals("com.calverex.paymodule.view.PayConfirmActivity", opened(orders).getClass().getName());
    }

    @Test
    public void theFilterKeepsTheOrdersOfTheNumber() {
        OrderListActivity orders = tradeOrders(false, 0);
        // The filter is a separate OrderSearchActivity, but its results land on the list page. The
        // test waits until the order ending 9201 is gone, then expects 9203 kept and 9202 dropped.
        tap(orders, R.id.tv_top_right);
        Activity filter = follow(orders);
        assertEquals(OrderSearchActivity.class, filter.getClass());
        type(filter, R.id.edt_order_key, "9203");
        tap(filter, R.id.tv_search);
        waitFor(() -> !screenText(tradePage(orders)).contains("202405129201"));
        settle();
        String shown = screenText(tradePage(orders));
        assertTrue(shown, shown.contains("202405019203"));
        assertFalse(shown, shown.contains("202405109202"));
    }

    private OrderSendActivity sendGoods(String sn) {
        // Sales tab index 2 lists the orders waiting to ship. The row's tv_status_btn opens
        // OrderSendActivity for that order.
        OrderListActivity sales = tradeOrders(true, 2);
        tradeRow(tradePage(sales), sn).findViewById(R.id.tv_status_btn).performClick();
        settle();
        Activity send = opened(sales);
        assertEquals(OrderSendActivity.class, send.getClass());
        return (OrderSendActivity) loaded(send);
    }

    private SendOrderActivity shipAll(OrderSendActivity send) {
        // tv_select_all is tapped only when not already selected, because tapping it when selected
        // would toggle the selection off.
        if (!send.findViewById(R.id.tv_select_all).isSelected()) {
            tap(send, R.id.tv_select_all);
        }
        tap(send, R.id.tv_next);
        // The helper fills the shipper's name and phone but does not submit, so callers can open
        // several shipping screens before submitting any.
        Activity ship = follow(send);
        assertEquals(SendOrderActivity.class, ship.getClass());
        type(ship, R.id.tv_distributor, "刘师傅");
        type(ship, R.id.tv_phone, "13755550000");
        return (SendOrderActivity) ship;
    }

    /** A lamp lowered from 3 to 2 keeps its 2 once picked and ships 2; the last one goes in a second shipping. */
    @Test
    public void goodsAreShippedInTwoSteps() {
        OrderSendActivity send = sendGoods("202405119211");
        assertTrue(shows(send, "北欧吊灯（批发）", "型号：DL-101-B").contains("LED吸顶灯（批发）"));
        // tv_select_all in shipAll is tapped only when not already selected, so the lowered count
        // must survive being picked here first.
        row(send.goodsRecycler, "型号：DL-101-B").findViewById(R.id.sub).performClick();
        row(send.goodsRecycler, "型号：DL-101-B").findViewById(R.id.iv_select).performClick();
        settle();
        // The DL-101-B lamp was ordered as 3. One sub click lowers it to 2, and picking it must
        // keep 2 rather than reset it, so 2 is shipped and 1 is left.
        assertEquals("2", text(row(send.goodsRecycler, "型号：DL-101-B"), R.id.edt));
        SendOrderActivity ship = shipAll(send);
        tap(ship, R.id.tv_submit);
        assertEquals("发货成功", toast("发货成功"));
        assertTrue(ship.isFinishing() && send.isFinishing());
        JsonObject order = entry("tradition_orders", "9211");
        // After the first shipping the server holds status 302 with 2 shipped on item 0. The
        // second shipping sends the remaining lamp, which gives status 400 and two deliveries.
        assertEquals("302", order.get("status").getAsString());
        assertEquals(2, order.getAsJsonArray("items").get(0).getAsJsonObject().get("shipped").getAsInt());
        SendOrderActivity rest = shipAll(sendGoods("202405119211"));
        tap(rest, R.id.tv_submit);
        waitFor(rest::isFinishing);
        order = entry("tradition_orders", "9211");
        assertEquals("400", order.get("status").getAsString());
        assertEquals(2, order.getAsJsonArray("deliveries").size());
    }

    /** A second, stale shipping of the same goods: more than was ordered is refused. */
    @Test
    public void shippingMoreThanWasOrderedIsRefused() {
        // Both shipping screens come from the same send screen, each carrying the full quantities.
        // The first submit ships them, the second exceeds what is left unshipped and is refused,
        // so only one delivery is stored.
        OrderSendActivity first = sendGoods("202405119211");
        SendOrderActivity stale = shipAll(first);
        SendOrderActivity again = shipAll(first);
        tap(stale, R.id.tv_submit);
        tap(again, R.id.tv_submit);
        assertEquals("发货数量超过未发数量", toast("发货数量超过未发数量"));
        assertEquals(1, entry("tradition_orders", "9211").getAsJsonArray("deliveries").size());
    }

    @Test
    public void missingStockIsPutOnThePurchaseList() {
        OrderListActivity sales = tradeOrders(true, 2);
        // The replenishment button on the sales tab adds the missing stock and opens
        // PurchasePlistActivity. Its "ids" extra prints as [T104] through String.valueOf.
        tap(sales, R.id.iv_replenishment);
        assertEquals("已加入进货单", toast("已加入进货单"));
        Intent purchaseList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calverex.paymodule.view.purchase.PurchasePlistActivity", purchaseList.getComponent().getClassName());
        assertEquals("[T104]", String.valueOf(purchaseList.getSerializableExtra("ids")));
    }

    @Test
    public void theDetailShowsParcelsAndConfirmsOne() {
        OrderListActivity orders = tradeOrders(false, 0);
        tradeRow(tradePage(orders), "202405109202").performClick();
        settle();
        Activity detail = opened(orders);
        assertEquals(OrderDetailsActivity.class, detail.getClass());
        shows(detail, "待收货", "包裹1", "LED吸顶灯（批发）", "x4", "¥380.00");
        tap(detail, R.id.tv_logistics);
        // The logistics screen is reached with follow(detail), and the detail stays open behind
        // it, so the receipt is confirmed on the same detail afterwards.
        Activity logistics = follow(detail);
        assertEquals(LogisticsInfoActivity.class, logistics.getClass());
        shows(logistics, "顺丰速运", "SF5000000001");

        tap(detail, R.id.tv_receive);
        confirmPopup();
        assertEquals("已确认收货", toast("已确认收货"));
        // Confirming moves the server's status to 500, and the detail refreshes to show the done
        // status.
        assertEquals("500", entry("tradition_orders", "9202").get("status").getAsString());
        shows(detail, "已完成");
    }

    /** T7: a receipt confirmed on the detail of a purchase order moves it from 待收货 to 已完成. */
    @Test
    public void aReceiptMovesTheOrderToDone() {
        // Tab 4 is opened first and its page view kept as done, then tab 3 is selected. After the
        // receipt, both held page views must update without reopening the list: the receipt page
        // drops the order and the done page gains it.
        OrderListActivity orders = tradeOrders(false, 4);
        View done = tradePage(orders);
        ((android.support.v7.widget.RecyclerView) orders.findViewById(R.id.rv_tab)).getChildAt(3).performClick();
        settle();
        View receipt = tradePage(orders);
        tradeRow(receipt, "202405109202").performClick();
        settle();
        Activity detail = loaded(opened(orders));
        tap(detail, R.id.tv_receive);
        confirmPopup();
        toast("已确认收货");
        assertFalse(screenText(receipt), screenText(receipt).contains("202405109202"));
        assertTrue(screenText(tradeRow(done, "202405109202")).contains("已完成"));
    }
}
