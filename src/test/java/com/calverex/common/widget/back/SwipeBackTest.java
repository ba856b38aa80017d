/*
 * Checks the edge swipe that closes a screen by sending touch events to the decor view, with
 * positions as fractions of its width. A short drag from the edge, a drag that starts mid-screen
 * and any drag on the login screen all leave the screen open. A drag from the edge past the
 * threshold finishes it.
 */
package com.calverex.common.widget.back;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.customer.ShopTestCase;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.view.RegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Swiping a screen away from its left edge, as BaseActivity sets it up (threshold 0.3 of the width). */
public class SwipeBackTest extends ShopTestCase {

    /** A finger's drag across the screen, from x to x + distance (in parts of the screen's width). */
    private void drag(Activity screen, float fromX, float distance) {
        // Coordinates come from the laid-out decor view, so the activity must have been set up.
        View decor = screen.getWindow().getDecorView();
        int width = decor.getWidth();
        float y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag is one DOWN, ten MOVE steps 16 ms apart, then UP at 176 ms. For example, from
        // 0.01 over 0.4 on a 480-wide view, the moves end at x = 196.8.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * width, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = (fromX + distance * step / 10) * width;
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, (fromX + distance) * width, y, 0));
        settle();
    }

    @Test
    public void aDragFromTheLeftEdgePastTheThresholdClosesTheScreen() {
        Activity login = launch();
        tap(login, R.id.tv_register);
        Activity register = follow(login);
        assertEquals(RegisterActivity.class, register.getClass());

        // 0.25 stays under the 0.3 threshold.
        drag(register, 0.01f, 0.25f);
        assertFalse("a short drag slides back", register.isFinishing());
        drag(register, 0.5f, 0.45f);
        assertFalse("a drag away from the edge does nothing", register.isFinishing());
        drag(login, 0.01f, 0.8f);
        assertFalse("the login screen turns the gesture off", login.isFinishing());

        // 0.4 of the width passes the threshold.
        drag(register, 0.01f, 0.4f);
        assertTrue(register.isFinishing());
    }
}
