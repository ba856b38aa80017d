/*
 * Drives the my-orders screen from the home screen's mine tab and checks both what each tab's list
 * shows and what the server then holds for an order. Every test starts from myOrders with an index
 * into the mine tab's entries. It then reads the ViewPager page that is showing and acts on rows
 * it finds by order number. Actions that pop a confirmation go through confirmPopup before the
 * toast or the opened screen is checked. order(id) reads the server's record back, so each change
 * on screen is asserted together with its stored effect.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.OrderListBean;
import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.StatusSuccessActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O1–O5: my orders by tab, search, and cancel, pay and confirm receipt from a row. */
public class MyOrdersTest extends OrderTestCase {

    @Test
    public void eachTabShowsTheOrdersOfItsStatus() {
        // Index 1 picks the second mine-tab entry, so the page must list the orders ending 9001
        // and 9006 with their pay button and leave out the order ending 9002.
        AllOrderActivity orders = myOrders(1);
        String pay = screenText(page(orders));
        assertTrue(pay, pay.contains("订单：202405129001") && pay.contains("202405079006") && pay.contains("去付款"));
        assertFalse(pay, pay.contains("202405119002"));

        ((SmartTabLayout) orders.findViewById(R.id.tab)).getTabAt(3).performClick();
        // page(orders) is called again after the tab click so the fragment of the newly selected
        // page is read, not the one captured before.
        settle();
        String receipt = screenText(page(orders));
        assertTrue(receipt, receipt.contains("202405109003") && receipt.contains("待收货") && receipt.contains("确认收货"));
        assertFalse(receipt, receipt.contains("202405129001"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownReloads() {
        View all = page(myOrders(0));
        // The first load holds 10 rows. Pulling up at the end appends the next page, giving 12,
        // and the last of them (index 11) must be the order ending 9012.
        assertEquals(10, rows(all));
        pull(all, false);
        assertEquals(12, rows(all));
        RecyclerView list = all.findViewById(R.id.rv_order);
        assertEquals("202404189012", ((OrderListBean.ListBean) ((BaseListAdapter<?>) list.getAdapter()).getItems().get(11)).getSn());
        // Pulling down reloads from the first page, so the count falls back to 10 instead of
        // keeping the two appended rows.
        pull(all, true);
        assertEquals(10, rows(all));
    }

    /** The mine tab's after-sale entry opens the sixth tab, with the received orders in its rows. */
    @Test
    public void theAfterSaleEntryOpensItsTab() {
        // Index 5 is the tv_refund entry, the last one in myOrders' array.
        String text = screenText(page(myOrders(5)));
        assertTrue(text, text.contains("202405099004") && text.contains("202404239007") && !text.contains("202405129001"));
    }

    @Test
    public void searchKeepsTheOrdersWhoseGoodsOrNumberMatch() {
        AllOrderActivity orders = myOrders(0);
        // The top-right control is tapped before the search field is used, and the query is
        // submitted through the IME search action rather than by typing alone.
        tap(orders, R.id.tv_top_right);
        EditText search = orders.findViewById(R.id.et_search);
        search.setText("吸顶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        String text = screenText(page(orders));
        assertTrue(text, text.contains("202405119002") && text.contains("202405099004"));
        assertFalse(text, text.contains("202405129001"));

        // The field is emptied before the pull down so the reload runs with no query and the order
        // ending 9001 comes back.
        search.setText("");
        pull(page(orders), true);
        assertTrue(screenText(page(orders)).contains("202405129001"));
    }

    @Test
    public void cancellingFromTheRowMovesTheOrderOut() {
        AllOrderActivity orders = myOrders(1);
        View pay = page(orders);
        // The row's tv_cancel must read as cancel before it is tapped. After the popup, the server
        // must hold status 600 for the order.
        assertEquals("取消订单", text(row(pay, "202405129001"), R.id.tv_cancel));
        tapRow(pay, "202405129001", R.id.tv_cancel);
        confirmPopup();
        assertEquals("取消成功", toast("取消成功"));
        assertEquals("600", order("9001").get("status").getAsString());
        // pay was captured before cancelling, so this checks that the same page dropped the row in
        // place.
        assertFalse(screenText(pay).contains("202405129001"));
    }

    @Test
    public void payingFromTheRowOpensThePayScreenForItsTrade() {
        AllOrderActivity orders = myOrders(1);
        tapRow(page(orders), "202405129001", R.id.tv_pay);
        Activity pay = opened(orders);
        assertEquals("com.calverex.paymodule.view.PayConfirmActivity", pay.getClass().getName());
        // The PayDataBean under "data" carries trade id 8001, not the order id 9001, so the row
        // hands the pay screen the order's trade.
        assertEquals("8001", ((com.calverex.common.bean.PayDataBean) pay.getIntent().getSerializableExtra("data")).getTradeId());
    }

    /** Confirming the only order being delivered leaves its tab empty. */
    @Test
    public void confirmingReceiptFromTheRowShowsTheResultAndEmptiesTheTab() {
        AllOrderActivity orders = myOrders(3);
        // On tab 3 the row's tv_pay button is the confirm-receipt action; it needs the popup
        // before the result screen opens.
        tapRow(page(orders), "202405109003", R.id.tv_pay);
        confirmPopup();
        Activity result = opened(orders);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        shows(result, "已确认收货", "订单编号：202405109003");
        // Confirming receipt leaves status 501 on the server, and the tab that held the only such
        // order falls back to its empty text.
        assertEquals("501", order("9003").get("status").getAsString());
        assertTrue(screenText(page(orders)).contains("暂无数据"));
    }
}
