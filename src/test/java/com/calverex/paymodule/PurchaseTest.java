/*
 * Drives the wholesale screens under Robolectric against the test server that PayTestCase
 * provides. Each test signs in and reaches a screen from the mine tab. It acts through taps and
 * popups, then checks both the rendered text and the server's state. fromMine gives every test the
 * same entry path, and purchaseList reads the account's purchase list back so a test can confirm
 * what the UI sent. Tests that need goods already in the list seed them with a direct request
 * before opening any screen.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.paymodule.view.PayConfirmActivity;
import com.calverex.paymodule.view.purchase.PurchaseDetailActivity;
import com.calverex.paymodule.view.purchase.PurchasePlistActivity;
import com.calverex.paymodule.view.purchase.PurchaseSettleActivity;
import com.calverex.server.PayRoutes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wholesale: the catalogue (L1–L5), a goods' detail (D1–D5), the purchase list (PL1–PL6) and its order (PS1–PS3). */
public class PurchaseTest extends PayTestCase {

    /** Signs in and taps the mine tab's entry. */
    private Activity fromMine(int entry) {
        // Signing in comes before launch so the home screen starts as this account; tests that
        // seed data call signIn themselves before their request, then again through here.
        signIn("13800000001");
        Activity home = launch();
        tap(home, R.id.rb_mine);
        tap(home, entry);
        return follow(home);
    }

    private String purchaseList() throws Exception {
        // Returns the result object as JSON text, so assertions can look for fragments such as
        // "\"amount\":5"; an empty list comes back as {"use":[]}, which
        // goodsWithoutStockAreNotAdded relies on.
        return request("api/tradition/cartList", "").getAsJsonObject("result").toString();
    }

    /** L1, L3, L4, L5: the catalogue; the ticked goods go into the purchase list, whose count shows and opens it. */
    @Test
    public void catalogueAddsToThePurchaseList() throws Exception {
        Activity catalogue = fromMine(R.id.tv_purchase_list);
        String text = text(catalogue);
        // The count in the top bar starts at 0 here, which makes the later check for (1)
        // meaningful.
        assertTrue(text, text.contains("LED吸顶灯（批发）") && text.contains("太阳能庭院灯（批发）") && text.contains("进货单(0)"));
        tapIn(rowWith(catalogue.findViewById(R.id.rv), "LED吸顶灯（批发）"), R.id.iv_select);
        tap(catalogue, R.id.tv_add_list);
        assertEquals("已加入进货单", toast());
        assertTrue(text(catalogue), text(catalogue).contains("进货单(1)"));
        // The count checks the screen, while this checks what the server stored for the added
        // goods.
        assertTrue(purchaseList(), purchaseList().contains("\"amount\":5"));
        catalogue.findViewById(R.id.tv_top_right).performClick();
        Activity list = follow(catalogue);
        assertTrue(text(list), list instanceof PurchasePlistActivity && text(list).contains("LED吸顶灯（批发）"));
    }

    /** L3: goods without stock are not added while the config forbids it. */
    @Test
    public void goodsWithoutStockAreNotAdded() throws Exception {
        Activity catalogue = fromMine(R.id.tv_purchase_list);
        // The row is found by its zero-stock text rather than a title, so the test picks whichever
        // goods has no stock.
        View white = rowWith(catalogue.findViewById(R.id.rv), "库存：0");
        tapIn(white, R.id.iv_select);
        tap(catalogue, R.id.tv_add_list);
        assertEquals("所选商品无库存", toast());
        // When the add is refused, nothing reaches the server and the list stays empty.
        assertEquals("{\"use\":[]}", purchaseList());
    }

    /** L2: a category of the filter keeps its goods. */
    @Test
    public void filtersByCategory() {
        Activity catalogue = fromMine(R.id.tv_purchase_list);
        tap(catalogue, R.id.tv_filter);
        tapText(popup(), "吸顶灯");
        popup().findViewById(R.id.tv_confirm).performClick();
        // The confirm reloads the catalogue, and settle lets that finish before the text is read.
        settle();
        assertTrue(text(catalogue), text(catalogue).contains("LED吸顶灯（批发）") && !text(catalogue).contains("太阳能庭院灯"));
    }

    /** L5, D1, D2: a row opens the detail; the spec picked in the popup shows its stock, and its amount goes into the purchase list. */
    @Test
    public void detailAddsTheChosenSpec() throws Exception {
        Activity catalogue = fromMine(R.id.tv_purchase_list);
        tapText(catalogue, "北欧吊灯（批发）");
        Activity detail = follow(catalogue);
        assertEquals(PurchaseDetailActivity.class, detail.getClass());
        assertTrue(text(detail), text(detail).contains("北欧吊灯（批发）") && text(detail).contains("¥180.00"));
        tap(detail, R.id.tv_add_car);
        tapText(popup(), "白色");
        // Each spec shows its own stock in the popup: white has 0 and black 120, so black is the
        // one confirmed.
        assertTrue(screenText(popup()), screenText(popup()).contains("库存:0"));
        tapText(popup(), "黑色");
        assertTrue(screenText(popup()), screenText(popup()).contains("库存:120"));
        // The add button raises the amount before confirming; the server then holds amount 3 for
        // T101.
        popup().findViewById(R.id.add).performClick();
        popup().findViewById(R.id.confirm_tv).performClick();
        settle();
        assertEquals("添加成功", toast());
        assertTrue(purchaseList(), purchaseList().contains("\"id\":\"T101\"") && purchaseList().contains("\"amount\":3"));
    }

    /** D3, D4, D5: share and the more-menu's home from the top bar of the unscrolled page, and the purchase list. */
    @Test
    public void detailMenus() {
        Activity catalogue = fromMine(R.id.tv_purchase_list);
        tapText(catalogue, "LED吸顶灯（批发）");
        Activity detail = follow(catalogue);
        // All three menus are opened from the same detail, and each follow reads the activity that
        // detail started last.
        tap(detail, R.id.tv_list);
        assertEquals(PurchasePlistActivity.class, follow(detail).getClass());
        tap(detail, R.id.commodity_details_share_black_iv);
        Activity share = follow(detail);
        assertEquals("GoodsShareActivity", share.getClass().getSimpleName());
        // A drawable on the QR view shows the share screen built its code.
        assertNotNull(((ImageView) share.findViewById(R.id.qrcode_iv)).getDrawable());
        tap(detail, R.id.commodity_details_more_black_iv);
        tapText(popup(), "首页");
        // Home is checked through the started intent, and the detail finishes itself on the way.
        Intent home = started();
        assertTrue(String.valueOf(home), home.getComponent().getClassName().endsWith("HomeActivity"));
        assertTrue(detail.isFinishing());
    }

    /** PL1–PL5: the purchase list; ticking, one more piece, deleting one and the ticked. */
    @Test
    public void purchaseListChanges() throws Exception {
        signIn("13800000001");
        // Seeds three lines so there is something to tick, raise, delete and keep: T101 ×2, T103
        // ×5, T104 ×1.
        request("api/tradition/cartStore", "batch=[{\"id\":\"T101\",\"amount\":2},{\"id\":\"T103\",\"amount\":5},{\"id\":\"T104\",\"amount\":1}]");
        Activity list = fromMine(R.id.tv_purchase_plist);
        // Nothing is ticked yet, so the total is 0.00; the amount sits on its own line.
        assertTrue(text(list), text(list).contains("合计：¥\n0.00\n"));
        tapIn(rowWith(list.findViewById(R.id.rv), "北欧吊灯（批发）"), R.id.iv_select);
        // Ticking T101 prices its 2 pieces at 180.00 each: 2 × 180.00 = 360.00, one line selected.
        assertTrue(text(list), text(list).contains("360.00") && text(list).contains("已选1件"));
        tapIn(rowWith(list.findViewById(R.id.rv), "北欧吊灯（批发）"), R.id.add);
        // One more piece: 3 × 180.00 = 540.00.
        assertTrue(text(list), text(list).contains("540.00"));
        // The whole stored line is compared, including the image URL built from the server's base
        // url.
        assertTrue(purchaseList(), purchaseList().contains("\"id\":\"T101\",\"price\":\"180.00\",\"img\":\"" + server.url() + "files/img-sku-T101.png\",\"title\":\"北欧吊灯（批发）\",\"spec\":\"黑色\",\"sn\":\"DL-101-B\",\"unit\":\"个\",\"stock\":\"120\",\"amount\":3"));
        tapIn(rowWith(list.findViewById(R.id.rv), "太阳能庭院灯（批发）"), R.id.tv_del);
        confirmDialog();
        assertFalse(text(list), text(list).contains("太阳能庭院灯"));
        // Without this tap, the bottom button settles the ticked lines, as in
        // purchaseOrderIsPaidIntoTheWarehouse; after it, the same button deletes them.
        list.findViewById(R.id.tv_top_right).performClick();
        tap(list, R.id.tv_del_settle);
        confirmDialog();
        assertFalse(text(list), text(list).contains("北欧吊灯"));
        // Only the untouched T103 remains: T104 went by its row's delete, T101 as the ticked line.
        assertTrue(purchaseList(), purchaseList().contains("T103") && !purchaseList().contains("T101") && !purchaseList().contains("T104"));
    }

    /** PL1: an empty purchase list says so. */
    @Test
    public void emptyPurchaseListSaysSo() {
        Activity list = fromMine(R.id.tv_purchase_plist);
        assertTrue(text(list), text(list).contains("暂无数据"));
    }

    /** PL6, PS1–PS3: the ticked goods are settled (without the subsidy), ordered and paid; the warehouse gets them. */
    @Test
    public void purchaseOrderIsPaidIntoTheWarehouse() throws Exception {
        signIn("13800000001");
        request("api/tradition/cartStore", "batch=[{\"id\":\"T104\",\"amount\":2}]");
        // The stored pay password must match what the password dialog is given later.
        PayRoutes.setPayPassword(server, "13800000001", "123456");
        Activity list = fromMine(R.id.tv_purchase_plist);
        // Select-all ticks the single seeded line.
        tap(list, R.id.tv_select_all);
        tap(list, R.id.tv_del_settle);
        Activity settle = follow(list);
        assertEquals(PurchaseSettleActivity.class, settle.getClass());
        String text = text(settle);
        // With the subsidy, 26.00 is taken off and the total shows 494.00.
        assertTrue(text, text.contains("王明") && text.contains("太阳能庭院灯（批发）") && text.contains("已抵扣:¥26.00") && text.contains("494.00"));
        tap(settle, R.id.tv_subsides_price);
        pick("不使用补贴金");
        // Without the subsidy the total is the full 494.00 + 26.00 = 520.00, which the payment
        // screen shows too.
        assertTrue(text(settle), text(settle).contains("520.00"));
        tap(settle, R.id.tv_submit);
        PayConfirmActivity pay = (PayConfirmActivity) follow(settle);
        assertTrue(text(pay), text(pay).contains("¥520.00"));
        // Balance is chosen as the payment method before confirming, which opens the password
        // dialog filled in next.
        tap(pay, R.id.cashier_desk_balance_rl);
        tap(pay, R.id.cashier_desk_confirm_tv);
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_pass)).setText("123456");
        // settle lets the payment request finish before the toast is read.
        settle();
        assertEquals("支付成功", toast());
        // The keyword narrows the warehouse to the paid goods, so the stock figure found belongs
        // to it.
        String stock = request("api/tradition/warehouseList", "page=1&by=stock&sort=desc&category=&kw=庭院&warning=").toString();
        assertTrue(stock, stock.contains("\"stock\":5"));
    }
}
