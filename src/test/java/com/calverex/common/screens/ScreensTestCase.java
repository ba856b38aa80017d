/*
 * Base for the common-screen tests: before each test it adds the picture routes to the server that
 * ShopTestCase starts. Its helpers sign the account in and launch to the home screen, open the
 * screen that another one started, or read that intent without opening it.
 */
package com.calverex.common.screens;

import android.app.Activity;
import android.content.Intent;

import com.calverex.customer.ShopTestCase;
import com.calverex.server.CommonRoutes;

import org.junit.Before;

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

    /** The screen the given one started last, opened. */
    protected Activity next(Activity from) {
        return follow(from);
    }

    /** The intent the screen started last, not opened. */
    protected static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later next() or follow() on
        // the same screen no longer sees it.
        return shadowOf(from).getNextStartedActivity();
    }
}
