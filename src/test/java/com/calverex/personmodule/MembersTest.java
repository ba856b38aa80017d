/*
 * These tests cover the member, guide, distributor and subsidy-bill screens of the person module
 * against the local server. Each test reaches its screen from the mine tab by tapping the entry's
 * text, works through the UI, and then checks either the screen text or the field the server now
 * holds, using PersonRoutes. The search and pickRegion helpers wrap the keyword field and the
 * region popup that several lists and forms share. The add tests open the form from the list's top
 * bar, submit it, check that the form finished, and then look for the new entry in the list.
 */
package com.calverex.personmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.calverex.common.widget.InputEditText;
import com.calverex.server.PersonRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V1–V3 members, G1–G3 guides, D1–D4 distributors, B1 the subsidy bill, X1 the shell screens.
 */
public class MembersTest extends PersonTestCase {

    /** Types the keyword and presses Enter in the search field. */
    private void search(Activity list, String keyword) {
        InputEditText field = list.findViewById(R.id.edit_kw);
        field.setText(keyword);
        // The text is set on the InputEditText wrapper, but the key goes to the inner field that
        // getEtText() returns. Only a key-down is sent, so a listener waiting for the key-up would
        // not fire.
        field.getEtText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Lets the list reload before the caller reads it.
        settle();
    }

    private void pickRegion(Activity form, String region) {
        tap(form, R.id.tv_select_address);
        // region is the label as the popup shows it: three names joined by three spaces.
        tapText(popup(), region);
        // popup() is called again after the tap, so this relies on the region popup still being
        // the latest one.
        popup().findViewById(R.id.btn_myinfo_sure).performClick();
    }

    @Test
    public void membersDetailAndCustomerPassword() {
        Activity members = openText(mine(), "会员管理");
        // The expected string needs the name, the phone and the order amount to appear in this
        // order, with nothing between them.
        assertTrue(text(members), text(members).contains("张小店\n13811110001\n1500.00") && text(members).contains("导购小李"));
        Activity detail = openText(members, "张小店");
        assertTrue(text(detail), text(detail).contains("张小店") && text(detail).contains("13811110001"));
        // Searching only inside the top bar for "编辑" keeps a row button with the same text from
        // matching.
        tapText(detail.findViewById(R.id.top), "编辑");
        Activity customer = loaded(follow(detail));
        Activity reset = open(customer, R.id.tv_change_password);
        type(reset, R.id.input_password, "new12345");
        type(reset, R.id.input_password_again, "new12345");
        tap(reset, R.id.tv_confirm);
        // Reads the stored password of member 1101 from the server, so the check does not depend
        // on what the screen shows.
        assertEquals("new12345", PersonRoutes.entryField(server, "members", "1101", "password"));
    }

    @Test
    public void guidesSearchDeleteAndAdd() {
        Activity guides = openText(mine(), "我的导购员");
        assertTrue(text(guides), text(guides).contains("导购小李\n13811110002"));
        // The server's salesman/list keeps a guide whose mobile or nickname contains the keyword.
        // "139" matches neither of the guide's values, so the guide disappears.
        search(guides, "139");
        assertFalse(text(guides), text(guides).contains("导购小李"));
        search(guides, "小李");
        assertTrue(text(guides), text(guides).contains("导购小李"));
        // withText returns the first view in the list that carries this text.
        withText(guides.findViewById(R.id.rv), "删除").performClick();
        settle();
        assertEquals("删除成功", toast());
        assertFalse(text(guides), text(guides).contains("导购小李"));

        tapText(guides.findViewById(R.id.top), "添加");
        Activity add = loaded(follow(guides));
        type(add, R.id.et_phone, "13811110009");
        type(add, R.id.et_pass, "abc12345");
        type(add, R.id.et_re_pass, "abc12345");
        type(add, R.id.et_link_man, "新来的导购员");
        pickRegion(add, "广东省   广州市   越秀区");
        tap(add, R.id.tv_submit);
        assertTrue(finished(add));
        // An empty keyword is contained in every string, so the reload lists all guides, the new
        // one included.
        search(guides, "");
        assertTrue(text(guides), text(guides).contains("新来的导购员\n13811110009"));
    }

    @Test
    public void editAGuide() {
        Activity guides = openText(mine(), "我的导购员");
        Activity edit = openText(guides, "编辑");
        assertEquals("13811110002", ((android.widget.TextView) edit.findViewById(R.id.et_phone)).getText().toString());
        // The new nickname is 6 characters long, which just passes the server's 6–10 check.
        // "新来的导购员" above is also 6 characters.
        type(edit, R.id.et_link_man, "导购小李改名");
        tap(edit, R.id.tv_submit);
        assertEquals("导购小李改名", PersonRoutes.entryField(server, "members", "1102", "nickname"));
    }

    @Test
    public void distributorsSearchDetailAndDelete() {
        Activity list = openText(mine(), "我的分销商");
        assertTrue(text(list), text(list).contains("城东灯饰"));
        // "西" appears in neither the phone nor the store name of 城东灯饰, so the list empties.
        search(list, "西");
        assertFalse(text(list), text(list).contains("城东灯饰"));
        search(list, "城东");
        Activity detail = openText(list, "查看详情");
        assertTrue(text(detail), text(detail).contains("陈经理") && text(detail).contains("¥1000.00"));
        withText(list.findViewById(R.id.rv), "删除").performClick();
        confirmPopup();
        // withText gives null once no view in the list carries the store's name.
        assertNull(withText(list.findViewById(R.id.rv), "城东灯饰"));
    }

    @Test
    public void addADistributorWithRateRegionAndPhoto() throws Exception {
        // Granted in advance so that the photo picker goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity list = openText(mine(), "我的分销商");
        tapText(list.findViewById(R.id.top), "添加");
        Activity add = loaded(follow(list));
        // The hint comes from the min and max of the server's distributorRate route.
        assertEquals("5~30", ((android.widget.TextView) add.findViewById(R.id.et_percent)).getHint().toString());
        type(add, R.id.et_phone, "13822220009");
        type(add, R.id.et_pass, "abc12345");
        type(add, R.id.et_re_pass, "abc12345");
        type(add, R.id.et_link_man, "周店长");
        type(add, R.id.et_shop_name, "城西灯饰");
        type(add, R.id.et_detail_address, "西湾路9号");
        // 12 falls within the 5–30 range that the server's distributor/store route checks.
        type(add, R.id.et_percent, "12");
        pickRegion(add, "广东省   广州市   天河区");
        RecyclerView photos = add.findViewById(R.id.rv_photo);
        photos.getChildAt(0).findViewById(R.id.iv).performClick();
        // Taps the dialog's tv_open option, which starts an activity whose result is answered
        // below.
        dialogWith(R.id.tv_open).findViewById(R.id.tv_open).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes an 8×8 PNG into the cache directory, so the returned Uri points at a real
            // image that can be read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the image's Uri back as the result of the activity the add screen started last.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the adapter's item list as well as its count before submitting. The server
        // refuses a distributor whose shopfront is empty.
        waitFor(() -> photos.getAdapter().getItemCount() > 0 && ((com.calverex.common.base.BaseListAdapter<?>) photos.getAdapter()).getItems() != null
                && !((com.calverex.common.base.BaseListAdapter<?>) photos.getAdapter()).getItems().isEmpty());
        tap(add, R.id.tv_submit);
        assertTrue(finished(add));
        // Appended, the first distributor stays.
        assertTrue(text(list), text(list).contains("城东灯饰") && text(list).contains("城西灯饰"));
    }

    @Test
    public void subsidyBillOfTheMonth() {
        Activity subsidy = openText(mine(), "我的补贴金");
        String screen = text(subsidy);
        assertTrue(screen, screen.contains("补贴发放") && screen.contains("补贴抵扣") && screen.contains("¥50.00"));
    }

    /** B1: past a page of records, a pull up adds the next page and a pull down shows page 1 again. */
    @Test
    public void subsidyBillPagesItsRecords() {
        // Adds 11 numbered copies of subsidy log 1301, which pushes the month's records past one
        // page of 10.
        PersonRoutes.copies(server, "subsidy_logs", "1301", "sub_title", 11);
        RecyclerView list = openText(mine(), "我的补贴金").findViewById(R.id.rv);
        assertEquals(10, rows(list));
        pull(list, false);
        // After the pull up, 13 rows means page 2 added the 3 records that come after the first
        // 10.
        assertEquals(13, rows(list));
        pull(list, true);
        // The pull down asks for page 1 again, which replaces the rows rather than adding to them.
        assertEquals(10, rows(list));
    }

    /** V2: a member's order tab lists that member's paid orders, with their amounts. */
    @Test
    public void memberOrderTabShowsTheMembersPaidOrders() {
        Activity detail = openText(openText(mine(), "会员管理"), "张小店");
        String text = text(detail);
        assertTrue(text, text.contains("202405099104") && text.contains("202405089105") && text.contains("¥159.00"));
        // "¥null" must not appear, so every order listed has an amount to show.
        assertFalse(text, text.contains("202405119102") || text.contains("202405129001") || text.contains("¥null"));
    }
}
