/*
 * Helpers the person-module tests share on top of ShopTestCase. open and openText tap something
 * and return the screen it starts once that screen has loaded. finished, confirmPopup and
 * dialogWith deal with closing screens, tip popups and dialogs.
 */
package com.calverex.personmodule;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;

import com.calverex.customer.ShopTestCase;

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
        // The state is read again after the wait, so a screen that stays open gives false to the
        // caller's assertion.
        return activity.isFinishing();
    }

    /** Confirms the tip popup (TipPopup) on top. */
    protected void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        // Only the newest popup window is confirmed, so the tip popup must be the last one shown.
        // settle then lets the reply to the confirmed action arrive.
        popup.getContentView().findViewById(R.id.tip_confirm_tv).performClick();
        settle();
    }

    /** The latest dialog shown that holds the view. */
    protected static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is walked from the end, so when several shown dialogs hold the same id, the
        // newest one wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog holds the view");
    }
}
