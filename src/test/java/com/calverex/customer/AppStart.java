/*
 * Launches the app, follows the screens the launcher opens, and prints the last one's class name
 * and its visible texts, without asserting anything.
 */
package com.calverex.customer;

import android.app.Activity;

import org.junit.Test;

/**
 * The start (not a test): runs the launcher against the stand-in server and prints the screen
 * that it opens. Run it with: mvn test -Dtest=AppStart
 */
public class AppStart extends ShopTestCase {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.println(screenText(screen.getWindow().getDecorView()));
    }
}
