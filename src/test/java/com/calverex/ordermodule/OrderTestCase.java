/*
 * Navigation helpers shared by the order tests, built on ShopTestCase. They reach my orders
 * through the mine tab's entries, find the showing ViewPager page and a row in its RecyclerView by
 * order number, click row buttons and confirm the tip popup. They also wait for text or toasts
 * that arrive later before asserting. Helpers that click call settle afterwards so the caller
 * reads the result. order and entry read the records OrderRoutes keeps in the ShopTestCase server.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.customer.ShopTestCase;
import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.OrderDetailActivity;
import com.calverex.server.OrderRoutes;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order part's way around the app: from the home screen's mine tab to my orders by its entries,
 * the order rows and their buttons, the confirm popups.
 */
public abstract class OrderTestCase extends ShopTestCase {

    /** Signs in the active account and opens my orders on the tab from the mine tab's entry for it. */
    protected AllOrderActivity myOrders(int index) {
        Activity home = mine();
        // The array fixes what callers' indexes mean: 0 all orders, 1 wait pay, 2 delivery, 3 wait
        // receive, 4 wait evaluate, 5 refund. Any other index throws
        // ArrayIndexOutOfBoundsException.
        int[] entries = {R.id.tv_all_order, R.id.tv_wait_pay, R.id.tv_delivery, R.id.tv_wait_receive, R.id.tv_wait_evaluate, R.id.tv_refund};
        tap(home, entries[index]);
        Activity orders = follow(home);
        assertEquals(AllOrderActivity.class, orders.getClass());
        return (AllOrderActivity) loaded(orders);
    }

    /** The page of my orders that shows. */
    protected static View page(AllOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.vp);
        // Asking the pager adapter's instantiateItem for the current position is how the selected
        // page's fragment is reached. getView gives null while that fragment has no view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /** The row of the page's list that shows the order number. */
    protected View row(View page, String sn) {
        return row((RecyclerView) page.findViewById(R.id.rv_order), sn);
    }

    /** The row of the list that shows the text, scrolled into view. */
    protected View row(RecyclerView list, String sn) {
        // Scrolls to each adapter position in turn and searches the laid-out children after each,
        // since RecyclerView only has views for rows near the scroll position. The first child
        // whose text contains the string is returned, so a string shared by several rows yields
        // the earliest. On an empty list the loop does not run and the AssertionError is thrown
        // straight away.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (screenText(list.getChildAt(i)).contains(sn)) {
                    return list.getChildAt(i);
                }
            }
        }
        // The error carries the list's whole text so a failure shows which rows were there.
        throw new AssertionError("no row " + sn + " in\n" + screenText(list));
    }

    /** Opens the detail of the order from its row in my orders. */
    protected OrderDetailActivity detail(AllOrderActivity orders, String sn) {
        // Clicking the row itself, not one of its buttons, opens the detail. loaded is applied
        // before the screen is handed back.
        row(page(orders), sn).performClick();
        settle();
        Activity detail = opened(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        return (OrderDetailActivity) loaded(detail);
    }

    /** Signs in and opens the detail of the order as its row in the tab does. */
    protected OrderDetailActivity detail(int tab, String sn) {
        return detail(myOrders(tab), sn);
    }

    /** Taps the button of the order's row in the page. */
    protected void tapRow(View page, String sn, int button) {
        row(page, sn).findViewById(button).performClick();
        settle();
    }

    /** Confirms the tip popup on top. */
    protected void confirmPopup() {
        // Takes whichever popup window was shown last. The preceding action must therefore be the
        // one that opened the confirm popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        popup.getContentView().findViewById(R.id.tip_confirm_tv).performClick();
        settle();
    }

    /** Waits until the screen shows every one of the texts (its replies may still be coming); gives what it shows. */
    protected String shows(Activity activity, String... texts) {
        // Polls until every text is on screen. After settling, it checks each text again so that a
        // failure names the missing text and prints the full screen text.
        waitFor(() -> {
            String shown = text(activity);
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        });
        settle();
        String shown = text(activity);
        for (String text : texts) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        return shown;
    }

    protected static String text(View view, int id) {
        // A view that is not a TextView ends in ClassCastException. A null text becomes the string
        // "null" through String.valueOf.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Waits for the toast (its reply may still be coming); gives the latest one. */
    protected String toast(String expected) {
        // Waits until the latest toast equals the expected one and returns that latest toast.
        // Callers compare it with the expected text so a mismatch shows what appeared instead.
        waitFor(() -> expected.equals(toast()));
        settle();
        return toast();
    }

    /** The order as the server keeps it. */
    protected JsonObject order(String id) {
        return OrderRoutes.order(server, id);
    }

    protected JsonObject entry(String section, String id) {
        // Reads a record from a named section of the server's data; the tradition order tests pass
        // "tradition_orders".
        return OrderRoutes.entry(server, section, id);
    }

    /** The number of orders the page's list holds. */
    protected static int rows(View page) {
        return rows((RecyclerView) page.findViewById(R.id.rv_order));
    }

    /** Drags the page's list down (to reload) or, scrolled to its end, up (to load the next page). */
    protected void pull(View page, boolean down) {
        pull((RecyclerView) page.findViewById(R.id.rv_order), down);
    }
}
