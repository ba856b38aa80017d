/*
 * Helpers the goods tests share on top of ShopTestCase. They cover a signed-in start on the home
 * screen, the screen the app last asked for, and the cart as the server holds it. Other helpers
 * send requests as the same user outside the app, and scroll, drag and pull-to-refresh on lists.
 * The scrolling helpers measure and lay out a RecyclerView by hand and settle after each step, so
 * rows are bound before their text is read. pullUp and pullDown build on scrollTo, scrollDown and
 * drag; drag ends with the main looper idled so the refresh header or footer can spring back.
 */
package com.calverex.goodsmodule;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.customer.ShopTestCase;
import com.calverex.customer.view.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods part's way around the app: the home and category tabs, the screens they open, their
 * popups and lists.
 */
public abstract class GoodsTestCase extends ShopTestCase {

    /** Signs in the active account and starts the app: the home screen on its home tab. */
    protected Activity home() {
        signIn("13800000001");
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        settle();
        return home;
    }

    protected static String text(View view) {
        // A short name for screenText: the text of every view under the given one.
        return screenText(view);
    }

    /** The class of the screen the app asked for last (without opening it), or null. */
    protected static String asked() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start request, and with none left it gives null.
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The regex drops everything up to the last dot, so a short class name such as ".view.X"
        // becomes "X".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The account's cart lines on the stand-in server, as "sku x amount" text. */
    protected String cart() {
        // Reads the cart of account "1" straight from the server object, not through the app.
        return com.calverex.server.GoodsRoutes.cartOf(server, "1");
    }

    /**
     * What the signed-in user does elsewhere (another phone): a request to the stand-in server
     * with the saved token; gives its reply.
     */
    protected String request(String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The token the app saved at sign-in goes with the request, so the server sees the same
        // user as the app.
        http.setRequestProperty("token", com.calverex.common.util.SpHelper.getInstance().getString("token"));
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = http.getOutputStream()) {
            // The form must already be URL-encoded, as "id=16" is; it is sent as UTF-8 bytes.
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = http.getInputStream()) {
            // getInputStream throws on an error status, so a refused request fails the test
            // instead of giving its body.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Scrolls the list to its end, as a user's fling would. */
    protected void scrollDown(RecyclerView list) {
        // Rows still animating in or out are let finish first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // scrollToPosition only brings the last row into view. The loop then scrolls one list
        // height at a time while the list can still go down, at most 50 times, so a list that
        // keeps growing cannot hang the test.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            settle();
        }
    }

    /** Scrolls the list until the row at the position shows. */
    protected void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list is measured and laid out at its current size so that rows at the new position
        // are bound before settle and any text read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
    }

    /** Scrolls the list until a row shows the text, then taps it. */
    protected void tapInList(RecyclerView list, String text) {
        // Each position is scrolled to in turn, so rows far down are searched too; the first
        // position that shows the text is tapped. With no match, the error prints every row's
        // text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            scrollTo(list, i);
            if (withText(list, text) != null) {
                tapText(list, text);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + allText(list));
    }

    /** All the texts the list's rows show, scrolled through from its start to its end. */
    protected String allText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            scrollTo(list, i);
            // The rows in view are read at every position, so a row's text repeats once per
            // position at which it is on screen; callers check with contains, never with counts.
            out.append(screenText(list));
        }
        return out.toString();
    }

    /** Drags the finger over the view by dy pixels (up when negative) and lets go. */
    protected void drag(View view, int dy) {
        // All events share the down time t; moves come 10 ms apart and the up at 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps: for dy = 600 the finger sits 60, 120, … 600 pixels below the centre.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
        // The list springs back over a moment.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
    }

    /** Pulls the list (its rv) down from its top: page 1 again. */
    protected void pullDown(View refreshLayout) {
        // Scrolled to the top first, the 600 pixel downward drag pulls the header instead of
        // scrolling the list.
        scrollTo(refreshLayout.findViewById(R.id.rv), 0);
        drag(refreshLayout, 600);
    }

    /** Pulls the list (its rv) up from its end: the next page. */
    protected void pullUp(View refreshLayout) {
        View list = refreshLayout.findViewById(R.id.rv);
        scrollDown((RecyclerView) list);
        // Walks from the list up to the refresh layout; any NestedScrollView between them is
        // scrolled to its bottom too, so the upward drag reaches the footer.
        for (View v = list; v != refreshLayout; v = (View) v.getParent()) {
            if (v instanceof android.support.v4.widget.NestedScrollView) {
                ((android.support.v4.widget.NestedScrollView) v).fullScroll(View.FOCUS_DOWN);
                settle();
            }
        }
        drag(refreshLayout, -600);
    }
}
