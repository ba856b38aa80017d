/*
 * Checks the confirm order screen that confirm() reaches by settling 北欧吊灯 alone. Totals are read
 * from the bottom bar and depend on each other: goods at 598.00, a subsidy that is on by default,
 * freight once a delivery company is chosen, and a coupon. Server state such as stock, addresses
 * and logistics companies is changed before the screen opens, either through PayRoutes or
 * request(). After submitting, the order that was made is read back through PayRoutes and
 * OrderRoutes so its figures can be compared with the screen.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.widget.InputEditText;
import com.calverex.paymodule.view.ConfirmOrderActivity;
import com.calverex.paymodule.view.PayConfirmActivity;
import com.calverex.server.OrderRoutes;
import com.calverex.server.PayRoutes;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The confirm order screen: O1–O7, an invalid good in the settlement and no address. */
public class ConfirmOrderTest extends PayTestCase {

    /**
     * tv_price is looked up inside ll_bottom because other rows may use the same id; the value is
     * returned as plain text for exact comparison.
     */
    private static String total(Activity confirm) {
        return String.valueOf(((android.widget.TextView) confirm.findViewById(R.id.ll_bottom).findViewById(R.id.tv_price)).getText());
    }

    /** O1: the goods, the address and the amounts; no presell tip for a normal order. */
    @Test
    public void reviewShowsTheSettlement() {
        ConfirmOrderActivity confirm = confirm();
        String text = text(confirm);
        assertTrue(text, text.contains("王明") && text.contains("广东省 广州市 天河区 天河路1号"));
        assertTrue(text, text.contains("北欧吊灯") && text.contains("x2") && text.contains("¥598.00"));
        assertFalse(text, text.contains("预售商品需先支付定金"));
        // 598.00 minus the 29.90 subsidy gives 568.10.
        assertEquals("568.10", total(confirm));
    }

    /** O1: goods sold out since they went to the cart are left out, after a tip. */
    @Test
    public void invalidGoodsAreLeftOutAfterATip() {
        Activity home = cart();
        select(home, "北欧吊灯");
        select(home, "水晶壁灯");
        // Good "3" runs out of stock after it was ticked but before settling, so the cart still
        // offers it and only the confirm step finds it invalid.
        PayRoutes.setStock(server, "3", 0);
        tap(home, R.id.tv_settle);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) follow(home);
        assertTrue(screenText(popup()), screenText(popup()).contains("部分商品已失效"));
        // The tip must be confirmed before the screen shows the goods that are left.
        popup().findViewById(R.id.tip_confirm_tv).performClick();
        settle();
        String text = text(confirm);
        assertTrue(text, text.contains("北欧吊灯") && !text.contains("水晶壁灯"));
    }

    /** O2: the address row opens my addresses; the one chosen there heads the order. */
    @Test
    public void choosingAnAddressShowsIt() {
        ConfirmOrderActivity confirm = confirm();
        tapText(confirm, "王明");
        Activity addresses = follow(confirm);
        assertEquals("AddressManagerActivity", addresses.getClass().getSimpleName());
        tapText(addresses, "李华");
        settle();
        // Choosing an address finishes the address screen, which returns the choice to the confirm
        // screen.
        assertTrue(addresses.isFinishing());
        assertTrue(text(confirm), text(confirm).contains("李华") && text(confirm).contains("科技园2栋"));
    }

    /** O3: delivery mode, then company, adds its freight; 添加物流 opens the add screen. */
    @Test
    public void deliveryModeAndCompanyAddFreight() {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_logistics);
        // The order of picks matters, because the company list opens only after the delivery mode
        // is confirmed.
        pick("快递配送");
        pick("顺丰速运");
        String text = text(confirm);
        assertTrue(text, text.contains("快递配送") && text.contains("顺丰速运") && text.contains("¥12.00"));
        // 598.00 + 12.00 freight − 30.50 subsidy = 579.50. With freight added, the subsidy is
        // larger than the 29.90 shown without it.
        assertEquals("579.50", total(confirm));
        tap(confirm, R.id.tv_logistics);
        // Switching to 物流配送 opens the logistics company list in place of the express list.
        pick("物流配送");
        assertTrue(screenText(popup()), screenText(popup()).contains("顺丰物流"));
    }

    /** O4: a coupon takes its amount off. */
    @Test
    public void couponTakesItsAmountOff() {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_discount_price);
        pick("¥30.00");
        assertTrue(text(confirm), text(confirm).contains("已优惠:¥30.00"));
        // The total falls from 568.10 by 28.50, not by the coupon's 30.00, so the subsidy changes
        // too once the coupon is applied.
        assertEquals("539.60", total(confirm));
    }

    /** O5: the subsidy, on by default, can be turned off. */
    @Test
    public void subsidyCanBeTurnedOff() {
        ConfirmOrderActivity confirm = confirm();
        assertTrue(text(confirm), text(confirm).contains("¥29.90") && text(confirm).contains("¥50.00"));
        // rl_subsides toggles the subsidy off, which leaves the total at the goods price.
        tap(confirm, R.id.rl_subsides);
        assertEquals("598.00", total(confirm));
    }

    /** O6: the order is made with its totals and the pay screen asks for them. */
    @Test
    public void submittingMakesTheOrderAndOpensPay() {
        PayConfirmActivity pay = pay();
        assertTrue(text(pay), text(pay).contains("¥579.50"));
        // The data extra is written back to JSON with Gson, so tradeId can be read whatever class
        // the extra has.
        JsonObject data = (JsonObject) com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(pay.getIntent().getSerializableExtra("data")));
        JsonObject trade = PayRoutes.trade(server, data.get("tradeId").getAsString());
        // The trade lists the orders it pays; with one good settled, its first order is the one
        // made here.
        JsonObject order = OrderRoutes.order(server, trade.getAsJsonArray("order_ids").get(0).getAsString());
        assertEquals("100", order.get("status").getAsString());
        assertEquals("12.00", order.get("freight_fee").getAsString());
        assertEquals("30.50", order.get("subsidy_fee").getAsString());
        // The trade total matches the 579.50 shown on the pay screen.
        assertEquals("579.50", trade.get("total_fee").getAsString());
    }

    /** O6 without a delivery mode: nothing is sent, the mode picker opens. */
    @Test
    public void submittingWithoutDeliverySaysSo() {
        ConfirmOrderActivity confirm = confirm();
        // No delivery mode has been chosen yet, so the submit is refused before any request is
        // sent.
        tap(confirm, R.id.tv_submit);
        assertEquals("请选择配送方式", toast());
        assertTrue(screenText(popup()), screenText(popup()).contains("快递配送"));
    }

    /** O6 without an address: nothing is sent. */
    @Test
    public void submittingWithoutAnAddressSaysSo() throws Exception {
        signIn("13800000001");
        // Deletes every address listed on the account's first page, so the confirm screen opens
        // with none.
        for (com.google.gson.JsonElement address : request("api/address/list", "page=1").getAsJsonObject("result").getAsJsonArray("list")) {
            request("api/address/delete", "id=" + address.getAsJsonObject().get("id").getAsString());
        }
        ConfirmOrderActivity confirm = confirm();
        assertTrue(text(confirm), text(confirm).contains("请填写收货信息"));
        tap(confirm, R.id.tv_logistics);
        pick("快递配送");
        pick("顺丰速运");
        tap(confirm, R.id.tv_submit);
        assertEquals("请填写收货信息", toast());
        // follow giving back the confirm screen means no pay screen was opened.
        assertEquals(confirm, follow(confirm));
    }

    /** O7: the presell balance of order 9006 is paid as a trade of its own. */
    @Test
    public void presellBalanceOpensPay() {
        Activity home = mine();
        tap(home, R.id.tv_wait_pay);
        Activity orders = follow(home);
        ViewPager pager = orders.findViewById(R.id.vp);
        // Gets the fragment already shown at the pager's current page, the one the wait-to-pay tab
        // selected, so that its order list can be searched.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        RecyclerView list = page.findViewById(R.id.rv_order);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their order number. Only rows that are laid out are children of
            // the list, which the tall screen of PayTestCase allows for.
            if (screenText(list.getChildAt(i)).contains("202405079006")) {
                list.getChildAt(i).performClick();
            }
        }
        settle();
        Activity detail = follow(orders);
        // tv_see on the order detail opens the confirm screen for the balance payment.
        tap(detail, R.id.tv_see);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) follow(detail);
        assertTrue(text(confirm), text(confirm).contains("支付尾款") && text(confirm).contains("¥400.00"));
        tap(confirm, R.id.tv_submit);
        PayConfirmActivity pay = (PayConfirmActivity) follow(confirm);
        assertTrue(text(pay), text(pay).contains("¥380.00"));
    }

    /** O3, O6: a company added through 添加物流 delivers the order. */
    @Test
    public void orderWithACompanyAddedInTheApp() throws Exception {
        signIn("13800000001");
        // Logistics company 601 is removed from the account before the confirm screen opens, so
        // the company list is read without it.
        request("api/logistic/delete", "id=601");
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_logistics);
        pick("物流配送");
        // Confirming the logistics popup with no company chosen opens the screen for adding one.
        popup().findViewById(R.id.submit_tv).performClick();
        Activity add = follow(confirm);
        ((InputEditText) add.findViewById(R.id.edt_logis_name)).setText("安达物流");
        ((InputEditText) add.findViewById(R.id.edt_logis_contact)).setText("赵六");
        ((InputEditText) add.findViewById(R.id.edt_logis_phone)).setText("13700000009");
        // Saving the new company brings back the company list, where it can now be picked.
        tap(add, R.id.btn);
        pick("安达物流");
        tap(confirm, R.id.tv_submit);
        assertEquals(PayConfirmActivity.class, follow(confirm).getClass());
    }
}
