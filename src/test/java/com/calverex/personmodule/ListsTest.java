/*
 * Covers the mine tab's plain lists: logistics companies, favourites, footprints, coupons and the
 * store card, each opened by its label text. row() finds one item by its text so that its own
 * buttons can be pressed. Most checks read the screen text. Screens of other modules are checked
 * through the started intent, by class name and extras. Reopening a list confirms that a removal
 * was stored.
 */
package com.calverex.personmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calverex.server.PersonRoutes;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L1–L3 logistics companies, C1–C2 favourites, F1 footprints, K1–K2 coupons, N1–N2 the store card.
 */
public class ListsTest extends PersonTestCase {

    /** The row of a list that shows the text. */
    private static View row(Activity activity, int list, String text) {
        // The climb goes on until the parent is the list itself, so the result is the list's
        // direct child, the whole item.
        View view = withText(activity.findViewById(list), text);
        while (((View) view.getParent()).getId() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void logisticsListDeleteAndAdd() {
        Activity list = openText(mine(), "物流管理");
        assertTrue(text(list), text(list).contains("顺丰物流\n张三\n13700000003"));
        row(list, R.id.rv, "顺丰物流").findViewById(R.id.logistics_delete).performClick();
        // Logistics deletion confirms through a popup, while favourites use a dialog.
        confirmPopup();
        assertFalse(text(list), text(list).contains("顺丰物流"));

        Activity add = open(list, R.id.add_tv);
        type(add, R.id.edt_logis_name, "德邦物流");
        type(add, R.id.edt_logis_contact, "李四");
        type(add, R.id.edt_logis_phone, "13500000005");
        tap(add, R.id.btn);
        assertEquals("添加成功", toast());
        // The main looper is advanced one second after the toast so work posted for later, such as
        // closing the form, runs before finished is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(finished(add));
        assertTrue(text(list), text(list).contains("德邦物流\n李四\n13500000005"));
    }

    @Test
    public void editALogisticsCompany() {
        Activity list = openText(mine(), "物流管理");
        Activity edit = openText(list, "顺丰物流");
        type(edit, R.id.edt_logis_contact, "王五");
        tap(edit, R.id.btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // Editing changes the same row in place rather than adding one.
        assertTrue(text(list), text(list).contains("顺丰物流\n王五"));
    }

    @Test
    public void favouritesOpenGoodsAndCanBeRemoved() {
        Activity list = openText(mine(), "我的收藏");
        assertTrue(text(list), text(list).contains("LED吸顶灯\n¥159.00"));
        tapText(list, "北欧吊灯");
        Intent details = started();
        assertEquals("com.calverex.goodsmodule.view.GoodsDetailsActivity", details.getComponent().getClassName());
        // The favourite passes its goods id as the id extra.
        assertEquals("1", details.getStringExtra("id"));
        row(list, R.id.rv, "北欧吊灯").findViewById(R.id.delete_tv).performClick();
        confirmDialog();
        assertFalse(text(list), text(list).contains("北欧吊灯"));
        // Reopening the favourites shows that the removal reached the server.
        assertFalse(text(openText(mine(), "我的收藏")).contains("北欧吊灯"));
    }

    @Test
    public void footprintsOpenGoods() {
        Activity list = openText(mine(), "我的足迹");
        assertTrue(text(list), text(list).contains("水晶壁灯\n¥88.00"));
        tapText(list, "水晶壁灯");
        // A footprint opens its goods with id "3".
        assertEquals("3", started().getStringExtra("id"));
    }

    @Test
    public void couponsByStateAndUsingOne() {
        Activity coupons = openText(mine(), "我的优惠券");
        String screen = text(coupons);
        assertTrue(screen, screen.contains("满¥300使用\n满300减30"));
        assertTrue(screen, screen.contains("全场9折") && screen.contains("满100减10"));
        // The button is searched in the whole pager, whatever tab holds it.
        View use = withText(coupons.findViewById(R.id.pager), "立即使用");
        use.performClick();
        Intent goods = started();
        assertEquals("com.calverex.goodsmodule.view.GoodsListActivity", goods.getComponent().getClassName());
        // Using a coupon opens the goods list for that coupon, passing couponId "11".
        assertEquals("11", goods.getStringExtra("couponId"));
    }

    @Test
    public void cardShowsTheStoreAndItsCodes() {
        Activity card = openText(mine(), "我的名片");
        String screen = text(card);
        assertTrue(screen, screen.contains("光明灯饰\n联系电话：13800000001\n联系地址：广东省 广州市 天河区 天河路1号"));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable());
        tap(card, R.id.rl_store);
        // Tapping the store entry leaves it selected.
        assertTrue(card.findViewById(R.id.rl_store).isSelected());
    }

    /** Real graphics, so that the gallery can read the picture written. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cardIsSavedAsAnImage() {
        // Mounted external storage and native graphics let the card be drawn into a real image and
        // written.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity card = openText(mine(), "我的名片");
        View top = card.findViewById(R.id.top);
        tapText(top, "分享");
        android.widget.PopupWindow share = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_save).performClick();
        settle();
        java.io.File[] saved = card.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one picture is written to the app's external Pictures folder, a .jpg with
        // content.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void pullingUpShowsTheCouponsPastAPageAndPullingDownPageOneAgain() {
        // With the extra coupons seeded, the first page holds ten, pulling up adds the rest, and
        // pulling down brings back page one.
        PersonRoutes.copies(server, "user_coupons", "701", "name", 11);
        RecyclerView list = openText(mine(), "我的优惠券").findViewById(R.id.rv);
        assertEquals(10, rows(list));
        pull(list, false);
        assertEquals(12, rows(list));
        pull(list, true);
        assertEquals(10, rows(list));
    }

    /** F1: a goods viewed from the favourites leaves a footprint. */
    @Test
    public void viewedGoodsLeaveAFootprint() {
        // Opening the goods from the favourites is what records the footprint, and the footprint
        // list is read only afterwards.
        openText(openText(mine(), "我的收藏"), "北欧吊灯");
        Activity footprints = openText(mine(), "我的足迹");
        assertTrue(text(footprints), text(footprints).contains("北欧吊灯"));
    }
}
