/*
 * Opens the mall from the mine tab after a real login and checks the web screen. The page loads
 * the store address with JavaScript on, and a link loads in the same WebView. The share sheet
 * closes without a toast. The back key steps back through history before it closes the screen.
 * ShadowWebView records no history by itself, so the test pushes each page it loads.
 */
package com.calverex.common.screens;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calverex.common.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W1, W2: the mine page's mall opens in the web page screen; links stay in it, back walks them; share.
 * The page's history is what the web engine records as pages load.
 */
public class WebPageTest extends ScreensTestCase {

    /**
     * Down and up are both sent because Activity handles back on key up; settle() then runs what
     * that posts.
     */
    private void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void mallOpensWalksBackAndShares() {
        Activity home = follow(logIn("13800000001", "abc12345"));
        tap(home, R.id.rb_mine);
        tapText(home.getWindow().getDecorView(), "我的商城");
        Activity web = follow(home);
        assertTrue(text(web), text(web).contains("我的商城\n分享"));
        WebView page = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(page);
        String mall = server.url() + "?pid=1";
        assertEquals(mall, shadow.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Pushed by hand so that the page can go back to it later.
        shadow.pushEntryToHistory(mall);

        // A link on the page opens in the same screen.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, mall + "&goods=1"));
        // Returning true and loading the link itself keeps it inside this screen's WebView.
        assertEquals(mall + "&goods=1", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(mall + "&goods=1");

        tap(web, R.id.tv_top_right);
        assertTrue(popup().isAttachedToWindow());
        tapText(popup(), "微信好友");
        assertFalse(popup().isAttachedToWindow());
        // Unlike the card screen's sheet, this share shows no toast.
        assertNull(toast());

        back(web);
        // One back returns to the previous entry and keeps the screen; a second back, with no
        // history left, finishes it.
        assertEquals(mall, page.getOriginalUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }
}
