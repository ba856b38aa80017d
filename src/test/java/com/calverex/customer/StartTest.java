/*
 * Robolectric tests of app start, each launching the first screen and reading either the whole
 * window's text or its fragments. With no signIn, the first screen is the login screen. After
 * signIn it is the home screen, showing its four tab labels and home sections. A further test
 * recreates the activity while the cart tab is on. It then checks the fragment manager: each tab
 * fragment is held once and exactly one is visible.
 */
package com.calverex.customer;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calverex.common.util.ActivityStack;
import com.calverex.customer.view.HomeActivity;
import com.calverex.loginmodule.view.LoginActivity;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends ShopTestCase {

    @Test
    public void withoutTokenShowsLogin() {
        Activity screen = launch();
        assertTrue(screen instanceof LoginActivity);
        // screenText reads the text under the decor view, so the check covers every label in the
        // window rather than one view.
        assertTrue(screenText(screen.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void withTokenShowsHomeWithTabs() {
        signIn("13800000001");
        Activity screen = launch();
        assertTrue(screen instanceof HomeActivity);
        String text = screenText(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("首页") && text.contains("分类") && text.contains("购物车") && text.contains("我的"));
        assertTrue(text, text.contains("领券中心") && text.contains("预售专区"));
    }

    /** After a rotation on the cart tab, only one tab shows and none is there twice. */
    @Test
    public void rotationKeepsOneTabShown() {
        signIn("13800000001");
        Activity screen = launch();
        tap(screen, R.id.rb_car);
        // recreate destroys this instance and builds a new one, as a rotation does; settle lets
        // the new one finish restoring before its fragments are read.
        screen.recreate();
        settle();
        // The recreated activity is expected at the front of ActivityStack; the next line proves
        // it is a new HomeActivity and not the old instance.
        FragmentActivity home = (FragmentActivity) ActivityStack.getActivities().get(0);
        assertTrue(home != screen && home instanceof HomeActivity);
        Set<String> tabs = new HashSet<>();
        int shown = 0;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count. Set.add returns false for a class
            // already seen, so a tab both restored and added again fails with its simple name.
            if (tab.getId() == R.id.fl_container) {
                assertTrue(tab.getClass().getSimpleName() + " twice", tabs.add(tab.getClass().getName()));
                shown += tab.isHidden() ? 0 : 1;
            }
        }
        // shown counts the tab fragments that are not hidden; 0 or 2 means the restore lost or
        // doubled the tab's visibility.
        assertEquals("tabs shown", 1, shown);
    }
}
