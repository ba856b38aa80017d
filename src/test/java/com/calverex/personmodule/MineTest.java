/*
 * Robolectric tests of the mine tab and the screens it opens, run against the fake server the base
 * classes provide. Each test reaches a screen through the inherited helpers and taps views by id
 * or by shown text. It then checks the text on screen, the intent started next, or an account
 * field read back from the server with PersonRoutes.accountField. Most tests rely on the seeded
 * account 13800000001 with password abc12345, and on its seeded balance, coupons, footprint and
 * orders.
 */
package com.calverex.personmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.util.SpHelper;
import com.calverex.server.PersonRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1–M3, S1–S4, I1–I3: the mine page, its settings and the profile.
 */
public class MineTest extends PersonTestCase {

    @Test
    public void minePageShowsProfileCountsAndBalance() {
        String screen = text(mine());
        // The whole screen text is the assertion message, so a failure prints what was shown. The
        // expected strings below join each value to the label after it with a newline.
        assertTrue(screen, screen.contains("光明灯饰"));
        // Balance in the wallet cell, one valid coupon, one footprint.
        assertTrue(screen, screen.contains("1280.50\n我的钱包"));
        assertTrue(screen, screen.contains("1\n我的优惠券"));
        assertTrue(screen, screen.contains("1\n我的足迹"));
        // Badges from the seeded orders: two to pay, one each to ship, to receive, to review.
        assertTrue(screen, screen.contains("待付款\n2\n待发货\n1\n待收货\n1\n待评价\n1"));
    }

    @Test
    public void orderLinksOpenTheOrderScreens() {
        Activity home = mine();
        tap(home, R.id.tv_wait_pay);
        // Each tap is checked against the intent started right after it, so a tap and its
        // started() call must stay in pairs.
        Intent orders = started();
        assertEquals("com.calverex.ordermodule.view.AllOrderActivity", orders.getComponent().getClassName());
        // The index extra is 1 for 待付款 and 2 for the store's 待发货, while the sale link sets is_sale
        // instead of an index.
        assertEquals(1, orders.getIntExtra("index", -1));
        tap(home, R.id.tv_store_wait_deliver);
        assertEquals(2, started().getIntExtra("index", -1));
        tap(home, R.id.tv_sale_order);
        assertTrue(started().getBooleanExtra("is_sale", false));
        tap(home, R.id.tv_ware_house);
        assertEquals("com.calverex.paymodule.view.warehouse.WareHouseActivity", started().getComponent().getClassName());
    }

    @Test
    public void myMallOpensTheStorePage() {
        Activity home = follow(logIn("13800000001", "abc12345"));
        tap(home, R.id.rb_mine);
        Activity web = openText(home, "我的商城");
        // Only the end of the url extra is fixed, so the store address in front of it may change
        // without breaking the test.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("?pid=1"));
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // 4096 zero bytes in the cache directory show as 4.00KB, that is 4096 / 1024 with two
        // decimals. The check also needs the cache to hold nothing else.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[4096]);
        }
        Activity setting = open(mine(), R.id.iv_mine_setup);
        assertTrue(text(setting), text(setting).contains("4.00KB"));
        tap(setting, R.id.rl_clear);
        confirmPopup();
        assertTrue(text(setting), text(setting).contains("0K"));
    }

    @Test
    public void checkUpdateOffersTheNewerVersion() {
        Activity setting = open(mine(), R.id.iv_mine_setup);
        tap(setting, R.id.rl_check);
        assertEquals("com.calverex.common.update.UpdateActivity", shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() {
        Activity setting = open(mine(), R.id.iv_mine_setup);
        // The token is kept so it can be put back after logout, which empties it.
        String token = SpHelper.getInstance().getString("token");
        tap(setting, R.id.tv_logout);
        confirmPopup();
        assertEquals("com.calverex.loginmodule.view.LoginActivity", started().getComponent().getClassName());
        assertEquals("", SpHelper.getInstance().getString("token"));
        // Opening the mine page again with the old token: the server ends the session.
        SpHelper.getInstance().putString("token", token);
        Activity home = launch();
        tap(home, R.id.rb_mine);
        assertEquals("com.calverex.loginmodule.view.LoginActivity", started().getComponent().getClassName());
    }

    @Test
    public void aboutSwitchesTheServerAfterTenTaps() {
        Activity setting = open(mine(), R.id.iv_mine_setup);
        Activity about = open(setting, R.id.rl_about);
        // Ten taps on the version text and then a long click must reveal the rg radio group.
        for (int i = 0; i < 10; i++) {
            tap(about, R.id.version_tv);
        }
        about.findViewById(R.id.version_tv).performLongClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.rg).getVisibility());
        tap(about, R.id.rb_wai);
        // Picking rb_wai is expected to set BASE_URL_ALT to the backup address and to close both
        // the about screen and the setting screen.
        assertEquals(ResponseHandler.BASE_URL_BACKUP, ResponseHandler.BASE_URL_ALT);
        assertTrue(finished(about) && finished(setting));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        // Both permissions are granted up front, so the app finds them already held when tv_open
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity info = open(mine(), R.id.rl_mine);
        tap(info, R.id.rl_head);
        dialogWith(R.id.tv_open).findViewById(R.id.tv_open).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // An 8 by 8 PNG is written so that the result below points at a real, decodable file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result must answer the intent that the tv_open click started, so it is taken from
        // getNextStartedActivity before anything else is started.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture is compressed off the main thread before it is sent.
        waitFor(() -> !PersonRoutes.accountField(server, "13800000001", "avatar").isEmpty());
        assertNotEquals(toast(), "", PersonRoutes.accountField(server, "13800000001", "avatar"));
    }

    @Test
    public void renameShowsTheNewNickname() {
        Activity home = mine();
        Activity info = open(home, R.id.rl_mine);
        Activity rename = open(info, R.id.rl_name);
        type(rename, R.id.input_name, "新光明");
        tap(rename, R.id.tv_save);
        assertTrue(finished(rename));
        // The new name must reach three places: the profile screen, the mine page under it, and
        // the server's nickname field.
        assertTrue(text(info).contains("新光明") && text(home).contains("新光明"));
        assertEquals("新光明", PersonRoutes.accountField(server, "13800000001", "nickname"));
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        Activity change = open(open(mine(), R.id.rl_mine), R.id.rl_pass);
        type(change, R.id.input_old, "wrong123");
        type(change, R.id.input_new, "new12345");
        type(change, R.id.input_confirm, "new12345");
        tap(change, R.id.tv_confirm);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        // Only the old password is typed again. The new and confirm fields keep the values from
        // the failed try.
        type(change, R.id.input_old, "abc12345");
        tap(change, R.id.tv_confirm);
        assertEquals("new12345", PersonRoutes.accountField(server, "13800000001", "password"));
        // A changed password ends the session, so the login screen follows.
        assertEquals("com.calverex.loginmodule.view.LoginActivity", started().getComponent().getClassName());
    }
}
