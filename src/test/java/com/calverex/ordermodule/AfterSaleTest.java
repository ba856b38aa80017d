/*
 * Drives the order module's after-sale flow from the all-orders screen: choosing goods of an
 * order, applying for an exchange, and acting on the records to cancel, enter a return shipment or
 * confirm returned goods. afterSalePage finds one page of the after-sale tab, and goodsOf and
 * apply build on it to reach a filled-in application. Each test then checks the screen text and
 * the record the test server holds, read through OrderRoutes or entry. Expected counts and
 * statuses are the values that server's data yields.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.ordermodule.view.AfterSaleDetailActivity;
import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.ApplyAfterSaleActivity;
import com.calverex.ordermodule.view.SelectAfterSaleGoodsActivity;
import com.calverex.ordermodule.view.ShipActivity;
import com.calverex.server.OrderRoutes;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1–A6: the after-sale tab, choosing goods, applying, the records, their detail and the return shipment. */
public class AfterSaleTest extends OrderTestCase {

    /** The page of the after-sale tab (0: orders open to after-sale, 1: records). */
    private View afterSalePage(AllOrderActivity orders, int index) {
        // page gives the after-sale tab's view; the records page is reached by tapping its label
        // first.
        View tab = page(orders);
        if (index == 1) {
            tap(orders, R.id.tv_apply_record);
        }
        ViewPager pager = tab.findViewById(R.id.vp);
        // instantiateItem returns the fragment for the index, whether it already exists or is made
        // now, so its view can be read directly.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        // Waits until the page has a view and its loading text is gone, then reads rows.
        waitFor(() -> page.getView() != null && !screenText(page.getView()).contains("加载中"));
        settle();
        return page.getView();
    }

    private SelectAfterSaleGoodsActivity goodsOf(String sn) {
        AllOrderActivity orders = myOrders(5);
        // The order's row on the first page opens the goods chooser for that order.
        row(afterSalePage(orders, 0), sn).performClick();
        settle();
        Activity goods = opened(orders);
        assertEquals(SelectAfterSaleGoodsActivity.class, goods.getClass());
        return (SelectAfterSaleGoodsActivity) loaded(goods);
    }

    /**
     * Clicks the first visible tv_apply button in the list whose text matches exactly. Hidden
     * buttons are skipped, and when none is found the test fails with the screen's text.
     */
    private void tapButton(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.tv_apply);
            if (button.getVisibility() == View.VISIBLE && text.equals(((android.widget.TextView) button).getText().toString())) {
                button.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in\n" + text(screen));
    }

    private ApplyAfterSaleActivity apply(SelectAfterSaleGoodsActivity goods) {
        tapButton(goods, "申请售后");
        Activity apply = opened(goods);
        assertEquals(ApplyAfterSaleActivity.class, apply.getClass());
        shows(apply, "LED吸顶灯", "换货");
        tap(apply, R.id.cause_container);
        // The cause list is a PopupWindow, found as the latest one the application showed.
        PopupWindow causes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) causes.getContentView().findViewById(com.calverex.common.R.id.rv)).getChildAt(2).performClick();
        causes.getContentView().findViewById(com.calverex.common.R.id.submit_tv).performClick();
        settle();
        type(apply, R.id.edt_exp, "灯不亮");
        return (ApplyAfterSaleActivity) apply;
    }

    @Test
    public void anExchangeIsAppliedForAReceivedGoods() {
        SelectAfterSaleGoodsActivity goods = goodsOf("202404209010");
        ApplyAfterSaleActivity apply = apply(goods);
        tap(apply, R.id.tv_submit);
        assertEquals("申请已提交", toast("申请已提交"));
        assertTrue(apply.isFinishing());
        shows(goods, "售后状态：等待卖家审核", "取消申请");
        // after_sales holds the count the test expects once this one application is added.
        assertEquals(4, OrderRoutes.size(server, "after_sales"));
        JsonObject made = OrderRoutes.afterSaleOf(server, "90101");
        assertEquals("13", made.get("cause_id").getAsString());
        assertEquals("101", made.get("status").getAsString());
    }

    /** A second, stale form for goods applied for meanwhile: the server refuses. */
    @Test
    public void goodsAppliedForTwiceAreRefused() {
        SelectAfterSaleGoodsActivity goods = goodsOf("202404209010");
        ApplyAfterSaleActivity first = apply(goods);
        // Both forms are opened before either submits, so the second one is stale when it is sent.
        ApplyAfterSaleActivity second = apply(goods);
        tap(first, R.id.tv_submit);
        tap(second, R.id.tv_submit);
        assertEquals("该商品已申请售后", toast("该商品已申请售后"));
        // The count equals the one after a single application, so the refused form added nothing.
        assertEquals(4, OrderRoutes.size(server, "after_sales"));
    }

    @Test
    public void aWaitingApplicationIsCancelledFromTheRecords() {
        AllOrderActivity orders = myOrders(5);
        View records = afterSalePage(orders, 1);
        // On a waiting record, tv_apply cancels once the confirm popup is accepted.
        tapRow(records, "SH9501", R.id.tv_apply);
        confirmPopup();
        assertEquals("已取消申请", toast("已取消申请"));
        // The server's status becomes 800, and the same row then offers a new application.
        assertEquals("800", entry("after_sales", "9501").get("status").getAsString());
        assertTrue(screenText(row(records, "SH9501")).contains("再次申请"));
    }

    @Test
    public void theReturnShipmentIsEntered() {
        AllOrderActivity orders = myOrders(5);
        View records = afterSalePage(orders, 1);
        // On this record the same button opens the shipping screen instead.
        tapRow(records, "SH9502", R.id.tv_apply);
        Activity ship = opened(orders);
        assertEquals(ShipActivity.class, ship.getClass());
        type(ship, R.id.edt_company, "顺丰速运");
        type(ship, R.id.edt_num, "SF7000000001");
        tap(ship, R.id.tv_submit);
        assertEquals("提交成功", toast("提交成功"));
        assertTrue(ship.isFinishing());
        JsonObject apply = entry("after_sales", "9502");
        assertEquals("400", apply.get("status").getAsString());
        assertEquals("SF7000000001", apply.getAsJsonObject("back_ship").get("number").getAsString());
        // The records page shows the waiting-for-seller state without being reopened.
        assertTrue(screenText(row(records, "SH9502")).contains("等待卖家收货"));
    }

    @Test
    public void theDetailShowsTheStepsAndConfirmsTheReturnedGoods() {
        AllOrderActivity orders = myOrders(5);
        row(afterSalePage(orders, 1), "SH9503").performClick();
        settle();
        Activity detail = opened(orders);
        assertEquals(AfterSaleDetailActivity.class, detail.getClass());
        shows(detail, "卖家已发货", "SH9503", "顺丰速运", "SF3000000001", "中通快递", "ZT4000000001");
        // tv_send confirms the returned goods after the popup, and the record's status becomes
        // 700.
        tap(detail, R.id.tv_send);
        confirmPopup();
        assertEquals("已确认收货", toast("已确认收货"));
        assertEquals("700", entry("after_sales", "9503").get("status").getAsString());
    }
}
