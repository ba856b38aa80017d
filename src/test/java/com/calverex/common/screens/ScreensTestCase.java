package com.calverex.common.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.customer.ShopTestCase;
import com.calverex.server.CommonRoutes;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common screens, dialogs and services, reached from the app's start through the screens that
 * use them.
 */
public abstract class ScreensTestCase extends ShopTestCase {

    @Before
    public void hostPictures() {
        CommonRoutes.hostPictures(server);
    }

    /** Signs in the active account and starts the app: the home screen. */
    protected Activity home() {
        signIn("13800000001");
        return launch();
    }

    protected static String text(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Taps the nearest clickable view around the text. */
    protected void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text + " in\n" + screenText(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /** The popup window shown last. */
    protected static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the given one started last, opened. */
    protected Activity next(Activity from) {
        return follow(from);
    }

    /** The intent the screen started last, not opened. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
