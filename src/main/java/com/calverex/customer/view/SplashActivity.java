/*
 * Launch screen with no layout of its own: it picks a route from the saved token, starts that
 * screen and finishes at once, so back never returns here.
 */
package com.calverex.customer.view;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.util.SpHelper;

/**
 * The launcher: opens the home screen when a login token is saved, else the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = !"".equals(SpHelper.getInstance().getString("token"));
        ARouter.getInstance().build(loggedIn ? "/main/home" : "/login/login").navigation(this);
        finish();
    }
}
