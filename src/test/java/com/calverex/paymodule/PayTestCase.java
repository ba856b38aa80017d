/*
 * Gives the pay tests their route through the app on top of ShopTestCase. cart() signs in and
 * opens the cart tab, confirm() settles one good from there, and pay() chooses delivery on that
 * confirm screen and submits, so each helper relies on the state the one before it left. Views are
 * found by walking the view tree: the cart list by its adapter class, a row by a text inside it.
 * Every tap, drag or wait is followed by settle() before anything is read.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.common.util.SpHelper;
import com.calverex.customer.ShopTestCase;
import com.calverex.paymodule.view.ConfirmOrderActivity;
import com.calverex.paymodule.view.PayConfirmActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay part's way around the app: the cart tab of the home screen, the confirm and pay screens
 * it leads to, their popups and dialogs.
 * The screen is tall enough for every row of these lists.
 */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class PayTestCase extends ShopTestCase {

    /** Signs in the active account and opens the cart tab; gives the home screen. */
    protected Activity cart() {
        // The same account is always signed in, so every test sees the same cart, addresses and
        // orders.
        signIn("13800000001");
        Activity home = launch();
        tap(home, R.id.rb_car);
        return home;
    }

    /** The cart's list on the home screen. */
    protected static View cartList(Activity home) {
        // Searches the whole window for a RecyclerView whose adapter is a CarAdapter; it gives
        // null if the cart tab has not built one.
        return find(home.getWindow().getDecorView(), com.calverex.paymodule.adapter.CarAdapter.class);
    }

    /**
     * Depth-first search that returns the first match in child order, or null.
     */
    private static View find(View view, Class<?> adapter) {
        if (view instanceof android.support.v7.widget.RecyclerView
                && adapter.isInstance(((android.support.v7.widget.RecyclerView) view).getAdapter())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the refresh layout around the view down (to reload) or up (to load the next page). */
    protected void pull(View inside, boolean down) {
        View refresh = inside;
        // Climbs the parents until it reaches the refresh layout, so the view passed in must sit
        // inside one.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        if (!down) {
            // Loading more starts only at the end of the content.
            ((ViewGroup) refresh).getChildAt(0).scrollBy(0, 100000);
            settle();
        }
        long time = SystemClock.uptimeMillis();
        // The drag covers ten moves of 60 px, from y 50 to 650 going down or from 600 to 0 going
        // up, with events 16 ms apart.
        float y = down ? 50 : 600;
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            y += down ? 60 : -60;
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting at the last position at 200 ms releases the drag past its trigger point.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, y, 0));
        settle();
        // The layout closes again after a short animation.
        pass(1);
    }

    /** Ticks the goods of the cart that shows the title. */
    protected void select(Activity home, String title) {
        tapIn(rowWith(cartList(home), title), R.id.iv_sel);
    }

    /** From the cart, the 北欧吊灯 (2 × 299.00) settled: the confirm screen. */
    protected ConfirmOrderActivity confirm() {
        Activity home = cart();
        select(home, "北欧吊灯");
        tap(home, R.id.tv_settle);
        Activity screen = follow(home);
        assertEquals(ConfirmOrderActivity.class, screen.getClass());
        return (ConfirmOrderActivity) screen;
    }

    /** Picks the entry of the list popup on top and confirms it. */
    protected void pick(String entry) {
        tapText(popup(), entry);
        // The popup's submit_tv confirms the entry that was tapped.
        popup().findViewById(R.id.submit_tv).performClick();
        settle();
    }

    /** The confirm screen with express delivery by 顺丰速运 (12.00) chosen, submitted: the pay screen. */
    protected PayConfirmActivity pay() {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_logistics);
        pick("快递配送");
        pick("顺丰速运");
        tap(confirm, R.id.tv_submit);
        Activity screen = follow(confirm);
        assertEquals(PayConfirmActivity.class, screen.getClass());
        return (PayConfirmActivity) screen;
    }

    /** The row (a child of a list) that shows the text. */
    protected static View rowWith(View root, String text) {
        // When the text is missing, the failure message shows the whole text under the root so the
        // cause can be seen.
        View view = withText(root, text);
        assertNotNull("no row shows " + text + " in\n" + screenText(root), view);
        // Climbs until the parent is a RecyclerView, so the row is a direct child of a list; the
        // text must be inside one.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected void tapIn(View row, int id) {
        // performClick runs the click listener without any touch events, and settle then lets its
        // effects finish.
        row.findViewById(id).performClick();
        settle();
    }

    /** Lets the time pass that the screen waits for. */
    protected void pass(int seconds) {
        // Advances the main looper's clock so that posts delayed up to that time run, then settles
        // what they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * What the signed-in user does elsewhere (another phone, the shop's web page): a request to
     * the stand-in server with the saved token; gives its reply.
     */
    protected JsonObject request(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The token saved at sign-in is sent, so the request acts as the signed-in user.
        http.setRequestProperty("token", SpHelper.getInstance().getString("token"));
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form goes as a URL-encoded UTF-8 body; an empty form sends an empty body.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            // The reply must be a JSON object; parsing fails on anything else.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
