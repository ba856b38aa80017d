package com.calverex.personmodule;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.customer.ShopTestCase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person part's way around the app: the mine tab of the home screen, its grid, the screens it
 * opens and their confirm popups. The screen is tall, so that whole lists show.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class PersonTestCase extends ShopTestCase {

    /** Signs in the active account and opens the mine tab; gives the home screen. */
    protected Activity mine() {
        signIn("13800000001");
        Activity home = launch();
        tap(home, R.id.rb_mine);
        return loaded(home);
    }

    /** Taps the view and gives the screen it opens, once it has loaded. */
    protected Activity open(Activity from, int id) {
        tap(from, id);
        return loaded(follow(from));
    }

    /** Taps the grid cell, row or label showing the text and gives the screen it opens. */
    protected Activity openText(Activity from, String text) {
        tapText(from, text);
        return loaded(follow(from));
    }

    /** Whether the screen closes, waiting a little for a late reply. */
    protected boolean finished(Activity activity) {
        waitFor(activity::isFinishing);
        return activity.isFinishing();
    }

    /** Confirms the tip popup (TipPopup) on top. */
    protected void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        popup.getContentView().findViewById(R.id.tip_confirm_tv).performClick();
        settle();
    }

    /** The latest dialog shown that holds the view. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog holds the view");
    }

    /** The rows the list holds. */
    protected static int rows(View list) {
        return ((BaseListAdapter<?>) ((RecyclerView) list).getAdapter()).getItems().size();
    }

    /** Drags the list down (to reload) or, scrolled to its end, up (to load the next page). */
    protected void pull(RecyclerView list, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        long time = SystemClock.uptimeMillis();
        float y = down ? 50 : 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            y += down ? 60 : -60;
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, y, 0));
        SmartRefreshLayout layout = (SmartRefreshLayout) refresh;
        waitFor(() -> layout.getState() == RefreshState.None);
        settle();
    }
}
