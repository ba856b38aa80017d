/*
 * Drives the cart tab through the helpers of PayTestCase and checks both what the screen shows
 * and, through api/cart/list, what the server stored. Every test starts from cart(), which signs
 * in the same account, so the assertions rely on that account's cart. That cart has 北欧吊灯 at 2 ×
 * 299.00, two more goods that bring the ticked total to 845.00, and one invalid good kept apart.
 * Changes made on the server show on screen only after the list fetches again.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calverex.common.widget.AmmountView;
import com.calverex.paymodule.view.ConfirmOrderActivity;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab: C1–C8 and settling with nothing selected. */
public class CartTest extends PayTestCase {

    /**
     * Reads the cart as the server holds it now. "use" is an array of groups, and each group is an
     * array of good objects, which is how titles() and the amount check index into it.
     */
    private JsonArray cartLines() throws Exception {
        return request("api/cart/list", "").getAsJsonObject("result").getAsJsonArray("use");
    }

    /** C1: the cart by brand, the invalid goods apart, and the recommendations. */
    @Test
    public void showsCartAndRecommendations() {
        // The (?s) flag lets the dot cross line breaks, so the pattern checks the order of brands,
        // titles, the invalid section and the recommendations across the whole screen text.
        String text = text(cart());
        assertTrue(text, text.matches("(?s).*光明.*北欧吊灯.*欧普.*LED吸顶灯.*雷士.*水晶壁灯.*失效商品.*白色 大号.*为你推荐.*"));
        assertTrue(text, text.contains("去结算(0)"));
    }

    /** C1: pulling down reloads the cart. */
    @Test
    public void pullingDownReloads() throws Exception {
        Activity home = cart();
        // The amount is changed on the server first, so the row keeps the old count until the pull
        // makes the list fetch again. Without the pull the assertion would read the stale value.
        request("api/cart/store", "id=2&amount=4");
        pull(cartList(home), true);
        assertEquals(4, ((AmmountView) rowWith(cartList(home), "LED吸顶灯").findViewById(R.id.tv_ammount)).getAmount());
    }

    /** C2: ticking goods, then all, adds up the total. */
    @Test
    public void selectingAddsUpTheTotal() {
        Activity home = cart();
        select(home, "北欧吊灯");
        // 598.00 is the one ticked good, 2 × 299.00.
        assertTrue(text(home), text(home).contains("598.00") && text(home).contains("去结算(1)"));
        // tv_all toggles: the first tap ticks all three valid goods (845.00), and the second tap
        // unticks them all.
        tap(home, R.id.tv_all);
        assertTrue(text(home), text(home).contains("845.00") && text(home).contains("去结算(3)"));
        tap(home, R.id.tv_all);
        assertTrue(text(home), text(home).contains("0.00") && text(home).contains("去结算(0)"));
    }

    /** C3: one more piece is stored and counted in the total. */
    @Test
    public void changingTheAmountStoresIt() throws Exception {
        Activity home = cart();
        View row = rowWith(cartList(home), "北欧吊灯");
        // The good is ticked before the amount is raised, so the new amount counts in the total: 3
        // × 299.00 = 897.00.
        tapIn(row, R.id.iv_sel);
        tapIn(row, R.id.add);
        assertEquals("修改成功", toast());
        assertEquals(3, ((AmmountView) row.findViewById(R.id.tv_ammount)).getAmount());
        assertTrue(text(home), text(home).contains("897.00"));
        // Index [0][0] is the first good of the first group, which this check takes to be the row
        // it changed.
        assertEquals(3, cartLines().get(0).getAsJsonArray().get(0).getAsJsonObject().get("amount").getAsInt());
    }

    /** C4: a swiped row's delete, confirmed, removes the goods. */
    @Test
    public void deletingOneRemovesIt() throws Exception {
        Activity home = cart();
        // tv_del is part of the row's swipe menu; performClick reaches it without a swipe.
        tapIn(rowWith(cartList(home), "水晶壁灯"), R.id.tv_del);
        confirmDialog();
        assertEquals("删除成功", toast());
        // Both the list and the server are checked, so a row that was only hidden on screen would
        // fail.
        assertFalse(screenText(cartList(home)), screenText(cartList(home)).contains("水晶壁灯"));
        assertFalse(cartLines().toString().contains("水晶壁灯"));
    }

    /** C5: in edit mode the ticked goods are deleted together. */
    @Test
    public void deletingTheSelectedRemovesThem() throws Exception {
        Activity home = cart();
        // Edit mode shows the ll_edit bar, whose own tv_del is found through that container
        // because the rows also hold a view with that id.
        tap(home, R.id.tv_edit);
        select(home, "LED吸顶灯");
        select(home, "水晶壁灯");
        home.findViewById(R.id.ll_edit).findViewById(R.id.tv_del).performClick();
        // The delete opens a dialog that must be laid out before confirmDialog can press it.
        settle();
        confirmDialog();
        String text = screenText(cartList(home));
        assertTrue(text, text.contains("北欧吊灯") && !text.contains("LED吸顶灯") && !text.contains("水晶壁灯"));
        assertEquals("[北欧吊灯]", titles(cartLines()));
    }

    /**
     * Joins the titles of all goods in all groups with commas and wraps them in brackets; an empty
     * cart gives "[]".
     */
    private static String titles(JsonArray groups) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getAsJsonArray().size(); j++) {
                out.append(out.length() == 0 ? "" : ",").append(groups.get(i).getAsJsonArray().get(j).getAsJsonObject().get("title").getAsString());
            }
        }
        return "[" + out + "]";
    }

    /** C6: the swiped row's favourite puts the goods in my favourites. */
    @Test
    public void favouriteAddsToMyFavourites() throws Exception {
        Activity home = cart();
        tapIn(rowWith(cartList(home), "水晶壁灯"), R.id.tv_collect);
        assertEquals("收藏成功", toast());
        // The favourite is checked on the server's first page of favourites, not on any screen.
        assertTrue(request("api/favorite/goods", "page=1").toString().contains("水晶壁灯"));
    }

    /** C7: settling the ticked goods opens the confirm screen with them. */
    @Test
    public void settlingOpensConfirm() {
        ConfirmOrderActivity confirm = confirm();
        String text = text(confirm);
        assertTrue(text, text.contains("王明") && text.contains("北欧吊灯") && text.contains("¥598.00"));
        assertFalse(text, text.contains("LED吸顶灯"));
    }

    /** C7 without a tick: nothing is settled. */
    @Test
    public void settlingNothingSaysSo() {
        Activity home = cart();
        tap(home, R.id.tv_settle);
        assertEquals("您还没有选择商品哦", toast());
        // follow giving back the home screen itself means no new screen was started.
        assertEquals(home, follow(home));
    }

    /** The cart of a goods' details (/car/cars): the same cart, with a way back. */
    @Test
    public void detailsOpenTheCart() {
        Activity home = cart();
        // The picture leads to the goods details, whose car_rl button leads on to the cart screen.
        tapIn(rowWith(cartList(home), "LED吸顶灯"), R.id.iv_image);
        Activity details = follow(home);
        tap(details, R.id.car_rl);
        Activity cars = follow(details);
        assertEquals("CarActivity", cars.getClass().getSimpleName());
        String text = screenText(cartList(cars));
        assertTrue(text, text.contains("北欧吊灯") && text.contains("LED吸顶灯"));
        // The back arrow shows on this cart screen, which is reached from the details rather than
        // from the tab.
        assertEquals(View.VISIBLE, cars.findViewById(R.id.iv_top_back).getVisibility());
    }

    /** C8: a goods picture opens its details. */
    @Test
    public void pictureOpensDetails() {
        Activity home = cart();
        tapIn(rowWith(cartList(home), "LED吸顶灯"), R.id.iv_image);
        // started() reads the intent without following it, so only the target class and the id
        // extra are checked. "2" is the id that pullingDownReloads stores against LED吸顶灯.
        Intent details = started();
        assertTrue(String.valueOf(details), details.getComponent().getClassName().endsWith("GoodsDetailsActivity"));
        assertEquals("2", details.getStringExtra("id"));
    }

    /** C2: a brand's mark ticks all its goods and shows it; a second tap unticks them. */
    @Test
    public void brandMarkTicksAndUnticks() {
        Activity home = cart();
        // The brand header is found by its name. Ticking it selects only that brand's goods, and
        // the count of 1 and the total of 598.00 show that this brand holds just the one good.
        tapIn(rowWith(cartList(home), "光明"), R.id.iv_sel_all);
        assertTrue(rowWith(cartList(home), "光明").findViewById(R.id.iv_sel_all).isSelected());
        assertTrue(text(home), text(home).contains("598.00") && text(home).contains("去结算(1)"));
        tapIn(rowWith(cartList(home), "光明"), R.id.iv_sel_all);
        assertFalse(rowWith(cartList(home), "光明").findViewById(R.id.iv_sel_all).isSelected());
        assertTrue(text(home), text(home).contains("去结算(0)"));
    }
}
