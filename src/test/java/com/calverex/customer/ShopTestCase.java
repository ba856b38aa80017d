/*
 * Base of the UI tests, run under Robolectric. Before each test it starts a ShopServer and points
 * the app's alternate base URL at it; afterwards it resets the process-wide singletons that a
 * device would lose with its process. launch() and follow() build and open each activity that an
 * intent names, and tap(), tapText() and type() act on views. settle() and waitFor() pump the main
 * looper while the server and OkHttp work. screenText(), popup(), toast() and started() report
 * what the app shows or opened.
 */
package com.calverex.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.widget.InputEditText;
import com.calverex.customer.wxapi.WXPayEntryActivity;
import com.calverex.loginmodule.view.LoginActivity;
import com.calverex.server.ShopServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the stand-in server, as a user would: start, tap, type,
 * wait for the server's reply, read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    /**
     * Started fresh for each test; tests read its URL, login tokens and SMS codes from it.
     */
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        // Set before any screen is built, so the app's requests reach this server.
        ResponseHandler.BASE_URL_ALT = server.url();
        // The crash reporter ends the process on an error in a background thread; here that would
        // end every test after it, so such an error is only printed, as the JVM does by itself.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // FileProvider keeps the folders of the first test's app; each test has its own.
        ((java.util.Map<?, ?>) getStatic("android.support.v4.content.FileProvider", "sCache")).clear();
    }

    /** Process-wide singletons outlive a test here, unlike on a device: let the next app start anew. */
    @After
    public void forgetProcess() throws Exception {
        // Its threads would outlive the test too, and settle() looks at every thread.
        com.squareup.picasso.Picasso picasso = (com.squareup.picasso.Picasso) getStatic("com.squareup.picasso.Picasso", "singleton");
        // Cleared before shutdown so that the next app builds its own Picasso; shutdown stops the
        // old instance's threads.
        setStatic("com.squareup.picasso.Picasso", "singleton", null);
        if (picasso != null) {
            picasso.shutdown();
        }
        // Both flags are reset, so the next app start runs ARouter's init again.
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        // A fresh default EventBus keeps the subscribers of finished screens from receiving the
        // next test's events.
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        ((java.util.Map<?, ?>) getStatic("com.calverex.common.util.SpHelper", "instances")).clear();
        // Otherwise the activity stack would still hold the last test's screens.
        com.calverex.common.util.ActivityStack.getInstance().getActivities().clear();
    }

    /**
     * Reaches private static fields of library and app classes; a missing class or field throws,
     * which fails the test at set-up.
     */
    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }

    private static Object getStatic(String className, String name) throws Exception {
        return field(className, name).get(null);
    }

    /** Saves a login token as a signed-in session would have. */
    protected void signIn(String account) {
        // The token comes from the server for that account, so requests that carry it count as
        // that account's.
        com.calverex.common.util.SpHelper.getInstance().putString("token",
                server.loginToken(account));
    }

    /** Starts the app without a saved session and logs in on the login screen; gives that screen. */
    protected Activity logIn(String account, String password) {
        Activity login = launch();
        // Fails at once if a saved session skipped the login screen.
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.input_account, account);
        type(login, R.id.input_pass, password);
        tap(login, R.id.tv_login);
        // Returns the login screen itself; follow() on it opens the next screen once the reply has
        // landed.
        return login;
    }

    /** Signs in the active account and opens the mine tab; gives the home screen. */
    protected Activity mine() {
        signIn("13800000001");
        Activity home = launch();
        tap(home, R.id.rb_mine);
        // loaded() waits until the tab's loading text is gone.
        return loaded(home);
    }

    /** Starts the launcher and follows the screens it opens; gives the one that stays. */
    protected Activity launch() {
        // setup() runs create, start and resume; follow() then opens each screen that the splash
        // starts, until none is started.
        return follow(Robolectric.buildActivity(com.calverex.customer.view.SplashActivity.class).setup().get());
    }

    /** Opens the screen that the given one started last, if any, and gives the one on top. */
    protected Activity follow(Activity from) {
        // Settling first lets posted navigations run, so their intents are queued before they are
        // read.
        settle();
        // Both queues are read, which empties them. ARouter without a context starts screens
        // through the application, and other screens start through the activity; when both hold an
        // intent, the activity's wins.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent fromActivity = shadowOf(from).getNextStartedActivity();
        if (fromActivity != null) {
            next = fromActivity;
        }
        // When nothing was started, the given screen stays on top, which ends the recursion.
        if (next == null) {
            return from;
        }
        try {
            // Only explicit intents work here, since getComponent() must name a class.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The call is recursive, so a chain such as splash, then login or home, is followed to
            // its end.
            return follow(Robolectric.buildActivity(type, next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the server's replies arrive and the main thread run all that they start, then lets the
     * screens' fade-in animations end.
     */
    protected void settle() {
        // A 10 s cap keeps a busy server from hanging the test; after it, settling just goes on.
        long end = System.currentTimeMillis() + 10000;
        // Quiet three times in a row: a request may take a moment to leave the app.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
            // Any activity resets the count. For example, idle, idle, busy, idle, idle, idle ends
            // after six rounds, with at least 120 ms of sleep.
            quiet = server.busy() || calling() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        // Advances the looper clock by 2 s without real waiting, which ends the fade-ins and runs
        // the posts due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** True while OkHttp runs a call: its thread then bears the call's address as its name. */
    private static boolean calling() {
        // Scans every live thread on each round of settle().
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    protected void waitFor(BooleanSupplier condition) {
        // Gives up silently after 5 s; the caller's later checks show whether the condition held.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set instead of losing it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * WeChat hands back its pay result: it starts the app's pay entry with the response, its SDK's
     * token and the checksum of its message, which the SDK checks; gives the entry.
     */
    protected Activity wechatPayResult(int errCode) {
        Bundle extras = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The SDK's own toBundle writes the response into the extras in its layout.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // Built directly, as WeChat would start the entry, not through follow().
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        settle();
        return entry;
    }

    protected void tap(Activity activity, int id) {
        // performClick runs the click listener on the spot; settle() then lets any requests it
        // started finish.
        activity.findViewById(id).performClick();
        settle();
    }

    /** All the texts that the screen shows, in order. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over the hint; an empty field shows its hint in brackets, for example
            // [hint].
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        // Depth-first in child order, so the texts come in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Taps the nearest clickable view around the text. */
    protected void tapText(View root, String text) {
        View view = withText(root, text);
        // On failure the message lists what the root does show.
        assertNotNull("no view shows " + text + " in\n" + screenText(root), view);
        // Climbs to the first ancestor that has a click listener, such as a clickable row around a
        // label; if none has one, the top view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The visible view showing exactly the text, or null. */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a whole-text match counts, and the first hit in depth-first order wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        // A field that is an InputEditText gets the text through that class's own setText.
        if (field instanceof InputEditText) {
            ((InputEditText) field).setText(text);
        } else {
            ((TextView) field).setText(text);
        }
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        // The application's latest popup, whether or not it is still shown; tests check
        // isAttachedToWindow for that.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup.getContentView();
    }

    /** Confirms the tips dialog (TipsDialog) on top. */
    protected void confirmDialog() {
        // The dialog shown last, whose right_tv button confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.right_tv).performClick();
        settle();
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the app opened last through the application (ARouter without a context). */
    protected static Intent started() {
        // Reading the intent removes it, so a later follow() won't open it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the screen that the given one opens (its reply may still be coming); gives it. */
    protected Activity opened(Activity from) {
        // The peek does not remove the intent, so follow() still finds it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = follow(from);
        // follow() returns the same screen when nothing was started, which this check catches.
        assertTrue("nothing opened from " + from.getClass().getSimpleName(), next != from);
        return next;
    }

    /** Waits until the screen has its data (no loading view left); gives it. */
    protected Activity loaded(Activity activity) {
        // Waits, up to 5 s, for the loading text to disappear from the screen.
        waitFor(() -> !text(activity).contains("加载中"));
        settle();
        return activity;
    }

    /** The rows the list holds. */
    protected static int rows(RecyclerView list) {
        // Counts the adapter's items, not the views laid out.
        return ((BaseListAdapter<?>) list.getAdapter()).getItems().size();
    }

    /** Drags the list down (to reload) or, scrolled to its end, up (to load the next page). */
    protected void pull(RecyclerView list, boolean down) {
        // Scrolling first puts the list at the edge that the drag needs.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        View refresh = list;
        // Climbs to the enclosing SmartRefreshLayout, so the list must sit inside one.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        long time = SystemClock.uptimeMillis();
        // A pull down starts at y 50 and moves 60 px ten times, ending at 650; a pull up starts at
        // 400 and ends at -200.
        float y = down ? 50 : 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            y += down ? 60 : -60;
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, y, 0));
        SmartRefreshLayout layout = (SmartRefreshLayout) refresh;
        // RefreshState.None means the reload or next page has finished and the header or footer is
        // back in place.
        waitFor(() -> layout.getState() == RefreshState.None);
        settle();
    }
}
