package com.calverex.customer;

import android.app.Activity;

import com.calverex.customer.view.HomeActivity;
import com.calverex.loginmodule.view.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends ShopTestCase {

    @Test
    public void withoutTokenShowsLogin() {
        Activity screen = launch();
        assertTrue(screen instanceof LoginActivity);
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
}
