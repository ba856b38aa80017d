/*
 * Drives the address book from the mine tab: listing, moving the default, deleting, adding,
 * editing and paging. Tests act on one row found by its text through row(). Several reopen the
 * screen afterwards to confirm the server stored the change, not just the screen.
 */
package com.calverex.personmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.server.PersonRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1–A5: the address list, the default, deleting, adding and editing;
 * picking one for an order is ConfirmOrderTest.choosingAnAddressShowsIt.
 */
public class AddressTest extends PersonTestCase {

    private Activity addresses() {
        return openText(mine(), "地址管理");
    }

    /** The list row that shows the text. */
    private static View row(Activity list, String text) {
        // The climb stops at the view whose id is rl; its parent is the whole item, so buttons
        // anywhere in the row can be found from it.
        View view = withText(list.findViewById(R.id.rv_address), text);
        while (view.getId() != R.id.rl) {
            view = (View) view.getParent();
        }
        return (View) view.getParent();
    }

    private static boolean isDefault(View row) {
        // A row counts as the default when its tv_default mark is visible.
        return row.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listShowsTheAddresses() {
        String screen = text(addresses());
        // Texts follow in row order, one per line; the region parts and the street are joined by
        // single spaces.
        assertTrue(screen, screen.contains("王明\n13800000001\n默认\n广东省 广州市 天河区 天河路1号"));
        assertTrue(screen, screen.contains("李华\n13900000002"));
    }

    @Test
    public void setDefaultMovesTheMark() {
        Activity list = addresses();
        row(list, "李华").findViewById(R.id.tv_select).performClick();
        // Setting a default goes through a confirm dialog before anything changes.
        confirmDialog();
        assertTrue(isDefault(row(list, "李华")));
        assertFalse(isDefault(row(list, "王明")));
        // Opening the list again reloads it, so the new default holds beyond the current screen.
        assertTrue(text(openText(mine(), "地址管理")).contains("李华\n13900000002\n默认"));
    }

    @Test
    public void deletingTheDefaultHandsTheMarkOn() {
        Activity list = addresses();
        row(list, "王明").findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        assertNull(withText(list.findViewById(R.id.rv_address), "王明"));
        String again = text(openText(mine(), "地址管理"));
        assertFalse(again, again.contains("王明"));
        // Deleting the default leaves the other address marked as the default.
        assertTrue(again, again.contains("李华\n13900000002\n默认"));
    }

    @Test
    public void addAnAddressWithARegion() {
        Activity list = addresses();
        Activity add = open(list, R.id.ll_add);
        type(add, R.id.input_name, "赵六");
        type(add, R.id.input_detail, "中山路8号");
        tap(add, R.id.btn);
        // No phone: nothing is sent.
        assertEquals("请输入联系电话", toast());
        assertFalse(add.isFinishing());
        type(add, R.id.input_phone, "13600000006");
        tap(add, R.id.tv_select_address);
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The picker's row text separates the parts by three spaces, while the saved address shows
        // single spaces.
        tapText(regions.getContentView(), "广东省   广州市   越秀区");
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertTrue(text(add), text(add).contains("越秀区"));
        tap(add, R.id.btn);
        // Saving closes the form, and the list behind it already shows the new address.
        assertTrue(finished(add));
        String screen = text(list);
        assertTrue(screen, screen.contains("赵六\n13600000006\n广东省 广州市 越秀区 中山路8号"));
    }

    @Test
    public void editAnAddress() {
        Activity list = addresses();
        row(list, "李华").findViewById(R.id.tv_edit).performClick();
        // settle lets the edit screen start and load before follow reads it.
        settle();
        Activity edit = follow(list);
        assertTrue(text(edit), text(edit).contains("科技园2栋"));
        type(edit, R.id.input_detail, "科技园9栋");
        tap(edit, R.id.btn);
        assertTrue(text(list), text(list).contains("广东省 深圳市 南山区 科技园9栋"));
    }

    @Test
    public void pullingUpShowsTheAddressesPastAPageAndPullingDownPageOneAgain() {
        // With the extra addresses seeded, the list exceeds one page: ten rows at first, 13 after
        // pulling up, and pulling down brings back just page one.
        PersonRoutes.copies(server, "addresses", "502", "contact_name", 11);
        RecyclerView list = addresses().findViewById(R.id.rv_address);
        assertEquals(10, rows(list));
        pull(list, false);
        assertEquals(13, rows(list));
        pull(list, true);
        assertEquals(10, rows(list));
    }
}
