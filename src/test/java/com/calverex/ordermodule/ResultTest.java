/*
 * Pays an unpaid order from its row with the account balance and follows the flow to the result
 * screen and on to the order's detail. The pay password is set on the server first so the one
 * typed into the password dialog matches. The test only types the password and taps no further
 * button.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.OrderDetailActivity;
import com.calverex.ordermodule.view.StatusSuccessActivity;
import com.calverex.server.PayRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** O15: the result screen after a payment, with its recommendations and the way to the order. */
public class ResultTest extends OrderTestCase {

    @Test
    public void thePaymentResultShowsTheTradeAndLeadsToTheOrder() {
        PayRoutes.setPayPassword(server, "13800000001", "123456");
        AllOrderActivity orders = myOrders(1);
        tapRow(page(orders), "202405129001", R.id.tv_pay);
        Activity pay = opened(orders);
        tap(pay, R.id.cashier_desk_balance_rl);
        tap(pay, R.id.cashier_desk_confirm_tv);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pass)).setText("123456");
        settle();
        // The pay screen opens the result a moment after its success toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Activity result = opened(pay);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        // The result must show the paid order's number and the amount 608.00.
        shows(result, "订单支付成功", "订单编号：202405129001", "608.00");

        tap(result, R.id.tv_see_order);
        Activity detail = opened(result);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        shows(detail, "北欧吊灯");
    }
}
