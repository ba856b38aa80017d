/*
 * These tests drive the store-orders screens through the UI. Each one opens the mine tab, taps one
 * of its store entries to reach AllStoreOrderActivity, and then reads the page that the view pager
 * currently shows. The audit tests start from audit(), which opens the audit screen for the order
 * waiting in the audit tab. They then use pick() to choose from the popup lists the screen opens.
 * After the UI acts, they read the order's status back from the server through order(...), and one
 * test changes that status before submitting.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.ordermodule.view.AllStoreOrderActivity;
import com.calverex.ordermodule.view.AuditOrderActivity;
import com.calverex.ordermodule.view.SearchOrderActivity;
import com.calverex.ordermodule.view.StoreOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** S1–S4: the orders placed in my store, their search, audit and detail. */
public class StoreOrdersTest extends OrderTestCase {

    /** Opens the store orders from the mine tab's entry. */
    private AllStoreOrderActivity storeOrders(int entry) {
        Activity home = mine();
        tap(home, entry);
        Activity orders = follow(home);
        // The class is checked before the cast, so a wrong entry fails with the activity's name
        // rather than with a ClassCastException.
        assertEquals(AllStoreOrderActivity.class, orders.getClass());
        return (AllStoreOrderActivity) loaded(orders);
    }

    private static View storePage(AllStoreOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.vp);
        // Asks the pager's adapter for the item at the current position and returns that
        // fragment's root view. The cast holds only while the adapter's items are support
        // Fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void eachTabShowsTheStoreOrdersOfItsStatus() {
        String audit = screenText(storePage(storeOrders(R.id.tv_store_wait_audit)));
        // assertEquals(true, ...) carries no message, so a failure here does not show the screen
        // text, unlike the checks below.
        assertEquals(true, audit.contains("订单编号：202405129101") && audit.contains("买家名称：张小店") && audit.contains("待审核"));
        assertFalse(audit, audit.contains("202405119102"));
        // row(...) narrows the check to the row of order 202405109103, so the guide name and the
        // state cannot be matched from another order's row.
        String byGuide = screenText(row(storePage(storeOrders(R.id.tv_store_all_order)), "202405109103"));
        assertEquals(byGuide, true, byGuide.contains("分销商-城东灯饰") && byGuide.contains("导购") && byGuide.contains("待发货"));
    }

    @Test
    public void searchFindsTheOrdersOfABuyer() {
        AllStoreOrderActivity orders = storeOrders(R.id.tv_store_wait_audit);
        tap(orders, R.id.tv_top_right);
        Activity search = follow(orders);
        assertEquals(SearchOrderActivity.class, search.getClass());
        type(search, R.id.et_search, "导购小李");
        tap(search, R.id.tv_search);
        String found = shows(search, "202405109103");
        assertFalse(found, found.contains("202405129101"));
    }

    private AuditOrderActivity audit() {
        AllStoreOrderActivity orders = storeOrders(R.id.tv_store_wait_audit);
        // Order 202405129101 is the one the tab test found under the audit tab, and tv_btn is the
        // button on its row.
        tapRow(storePage(orders), "202405129101", R.id.tv_btn);
        Activity audit = opened(orders);
        assertEquals(AuditOrderActivity.class, audit.getClass());
        // Confirms that the audit screen loaded the order's logistics and buyer before any test
        // picks or submits.
        shows(audit, "顺丰物流", "张小店 13811110001");
        return (AuditOrderActivity) audit;
    }

    private void pick(Activity screen, int field, int index) {
        tap(screen, field);
        // Takes the most recent popup window of the application, so this line must run right after
        // the tap that opens the picker.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.support.v7.widget.RecyclerView) picker.getContentView().findViewById(com.calverex.common.R.id.rv))
                .getChildAt(index).performClick();
        picker.getContentView().findViewById(com.calverex.common.R.id.submit_tv).performClick();
        // Lets the screen take in the chosen entry before the next pick or submit.
        settle();
    }

    @Test
    public void anAuditWithLogisticsAndAddressOpensTheOrder() {
        AuditOrderActivity audit = audit();
        pick(audit, R.id.tv_logistics_type, 0);
        pick(audit, R.id.tv_receive_info, 0);
        tap(audit, R.id.tv_submit);
        assertEquals("审核成功", toast("审核成功"));
        Activity detail = opened(audit);
        assertEquals(StoreOrderDetailActivity.class, detail.getClass());
        shows(detail, "待付款", "北欧吊灯", "¥299.00");
        // The server moved the order from 200 (waiting for audit) to 100, a status that its store
        // tabs count under "pay".
        assertEquals("100", order("9101").get("status").getAsString());
    }

    /** With a pick-up address chosen, the logistics company is needed too. */
    @Test
    public void anAuditWithoutLogisticsAsksForIt() {
        AuditOrderActivity audit = audit();
        pick(audit, R.id.tv_receive_info, 0);
        tap(audit, R.id.tv_submit);
        // The order is still at 200, so the missing logistics company stopped the request before
        // the server changed anything.
        assertEquals("200", order("9101").get("status").getAsString());
        assertFalse(audit.isFinishing());
        assertEquals("请选择物流方式", toast("请选择物流方式"));
    }

    /** An audit the server refuses, as another came first, closes the loading dialog. */
    @Test
    public void aRefusedAuditHidesTheLoading() {
        AuditOrderActivity audit = audit();
        pick(audit, R.id.tv_logistics_type, 0);
        pick(audit, R.id.tv_receive_info, 0);
        // Marks the order as already audited, as if another audit came first, so the server
        // refuses the submit.
        order("9101").addProperty("status", "100");
        tap(audit, R.id.tv_submit);
        assertEquals("该订单已审核", toast("该订单已审核"));
        // The latest dialog shown is expected to be the loading dialog, and it must be closed
        // after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(audit.isFinishing());
    }

    @Test
    public void aStoreOrderOpensItsDetail() {
        AllStoreOrderActivity orders = storeOrders(R.id.tv_store_all_order);
        row(storePage(orders), "202405109103").performClick();
        Activity detail = opened(orders);
        assertEquals(StoreOrderDetailActivity.class, detail.getClass());
        // The detail has to show the state, the guide, the goods, the amount and the total of this
        // order.
        shows(detail, "待发货", "导购小李", "水晶壁灯", "x3", "¥264.00");
    }
}
