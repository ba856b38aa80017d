/*
 * Drives the pay screen that pay() reaches with a 579.50 order: it chooses a method, confirms,
 * then checks the toast, the next screen and the order as the server records it. tradeId and order
 * read the trade from the screen's own intent, so they work for any pay screen. Gateway outcomes
 * are set from the server side with PayRoutes.payByGateway and from the app side with
 * wechatPayResult before the screen's reaction is read.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calverex.paymodule.view.PayConfirmActivity;
import com.calverex.server.OrderRoutes;
import com.calverex.server.PayRoutes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay screen: P1–P6, a wrong pay password, none set, the billing services' unpaid answer. */
public class PayTest extends PayTestCase {

    /**
     * The data extra is turned back into JSON with Gson so that tradeId can be read without
     * knowing the extra's class.
     */
    private static String tradeId(PayConfirmActivity pay) {
        JsonObject data = (JsonObject) JsonParser.parseString(new Gson().toJson(pay.getIntent().getSerializableExtra("data")));
        return data.get("tradeId").getAsString();
    }

    private JsonObject order(PayConfirmActivity pay) {
        // Goes from the trade to its first order id; each pay() trade holds the one order made
        // from the cart.
        return OrderRoutes.order(server, PayRoutes.trade(server, tradeId(pay)).getAsJsonArray("order_ids").get(0).getAsString());
    }

    /** Chooses the method and confirms. */
    private void payWith(PayConfirmActivity pay, int row) {
        // Tapping the row selects the method; the confirm button then starts paying with it.
        tap(pay, row);
        tap(pay, R.id.cashier_desk_confirm_tv);
    }

    /** Types the pay password into the dialog; gives the dialog. */
    private Dialog typePassword(String password) {
        // The password dialog is the latest one shown, opened by the confirm tap in payWith.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pass)).setText(password);
        // The whole password is set at once; settle lets the dialog react to it and send the
        // payment before anything is read.
        settle();
        return dialog;
    }

    /** P1: the amount and every method on offer, the balance too. */
    @Test
    public void showsAmountAndMethods() {
        PayConfirmActivity pay = pay();
        String text = text(pay);
        assertTrue(text, text.contains("¥579.50") && text.contains("支付宝支付") && text.contains("微信支付")
                && text.contains("余额支付") && text.contains("线下支付"));
    }

    /** P2: Alipay answers unpaid, the order waits. */
    @Test
    public void alipayUnpaidLeavesTheOrderWaiting() {
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_zfb_rl);
        // The unpaid answer arrives later than the tap, so the test waits for the toast instead of
        // reading it at once.
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("支付失败", toast());
        assertEquals("100", order(pay).get("status").getAsString());
        assertFalse(pay.isFinishing());
    }

    /** P3, P6: WeChat pays (its notice to the server, its result to the app): success, then the result screen. */
    @Test
    public void wechatPaidShowsTheResult() {
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_wechat_rl);
        assertEquals("100", order(pay).get("status").getAsString());
        // The server is told the trade is paid before the app gets result code 0, so the app's
        // check finds it paid.
        PayRoutes.payByGateway(server, tradeId(pay), "wxpay");
        wechatPayResult(0);
        assertEquals("支付成功", toast());
        // The result screen opens only after a delay; three seconds cover it.
        pass(3);
        Intent result = started();
        assertTrue(String.valueOf(result), result.getComponent().getClassName().endsWith("StatusSuccessActivity"));
        assertEquals(tradeId(pay), result.getStringExtra("tradeId"));
        assertTrue(pay.isFinishing());
        assertEquals("300", order(pay).get("status").getAsString());
    }

    /** P4: the balance pays with the pay password. */
    @Test
    public void balancePaysWithThePassword() throws Exception {
        // The pay password must be set on the server before the pay screen opens, otherwise the
        // set-password screen opens instead, as noPasswordOpensSetPassword shows.
        PayRoutes.setPayPassword(server, "13800000001", "123456");
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_balance_rl);
        typePassword("123456");
        assertEquals("支付成功", toast());
        assertEquals("300", order(pay).get("status").getAsString());
        assertEquals("balance", order(pay).get("payment_type").getAsString());
        // The account's balance after the payment is read from the user home reply.
        assertEquals("701.00", request("api/user/home", "").getAsJsonObject("result").get("balance").getAsString());
    }

    /** P4 with a wrong password: the dialog says so, nothing is paid. */
    @Test
    public void wrongPasswordSaysSo() {
        PayRoutes.setPayPassword(server, "13800000001", "123456");
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_balance_rl);
        Dialog dialog = typePassword("654321");
        assertEquals("支付密码错误", toast());
        // The dialog stays open with its error tip so that the password can be typed again.
        assertTrue(dialog.isShowing());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.error_tip).getVisibility());
        assertEquals("100", order(pay).get("status").getAsString());
    }

    /** P4 without a pay password: the screen to set one opens. */
    @Test
    public void noPasswordOpensSetPassword() {
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_balance_rl);
        Intent set = started();
        assertTrue(String.valueOf(set), set.getComponent().getClassName().endsWith("SettingPayPwdActivity"));
    }

    /** P5: offline payment is recorded and my orders open. */
    @Test
    public void offlinePaymentIsRecorded() {
        PayConfirmActivity pay = pay();
        payWith(pay, R.id.cashier_desk_offline_rl);
        assertEquals("200", order(pay).get("status").getAsString());
        assertEquals("offline_pay", order(pay).get("payment_type").getAsString());
        Intent orders = started();
        assertTrue(String.valueOf(orders), orders.getComponent().getClassName().endsWith("OrderListActivity"));
        // The order list opens at tab index 1; -1 would mean the extra is missing.
        assertEquals(1, orders.getIntExtra("index", -1));
        assertTrue(pay.isFinishing());
    }
}
