/*
 * Covers logging in through the login screen. A good account reaches home and its data is saved
 * through SpHelper. Frozen accounts, wrong passwords, empty fields and short passwords keep the
 * user on login. The last test starts with a stored token the server does not know, and checks
 * that the first request needing it clears the token and returns to login.
 */
package com.calverex.loginmodule;

import android.app.Activity;

import com.calverex.common.util.SpHelper;
import com.calverex.customer.view.HomeActivity;
import com.calverex.loginmodule.view.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

/** L1: log in, and what stops it. */
public class LoginTest extends LoginTestCase {

    /**
     * Tells whether the class is on the test classpath by trying to load it.
     */
    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void logInOpensHomeAndRemembersTheAccount() {
        Activity login = logIn("13800000001", "abc12345");
        assertEquals(HomeActivity.class, follow(login).getClass());
        assertTrue(login.isFinishing());
        // The logged-in account's id and city are kept in SpHelper after login.
        assertEquals("1", SpHelper.getInstance().getString("id"));
        assertEquals("440100", SpHelper.getInstance().getString("city"));

        // Removing only the token makes the next launch start at login, while the remembered
        // account is still shown.
        SpHelper.getInstance().remove("token");
        Activity again = openLogin();
        assertTrue(text(again).contains("13800000001"));
    }

    @Test
    public void aFrozenAccountIsToldSo() {
        Activity login = logIn("13800000002", "abc12345");
        assertEquals("该账号已被冻结，请联系客服", toast());
        // The assertion expects follow to give login itself, meaning no new screen was opened.
        assertEquals(login, follow(login));
        assertEquals("", SpHelper.getInstance().getString("token"));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() {
        Activity login = logIn("13800000001", "abc99999");
        assertEquals("账号或密码错误", toast());
        assertEquals(login, follow(login));
    }

    @Test
    public void emptyFieldsAndABadPasswordAreNotSent() {
        Activity login = logIn("", "");
        assertEquals("请输入账号", toast());
        type(login, R.id.input_account, "13800000001");
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.input_pass, "abc");
        tap(login, R.id.tv_login);
        assertEquals("请输入6-20位字母、数字或符号组成的密码", toast());
        assertEquals(login, follow(login));
    }

    /** A saved session the server has forgotten: the first request that needs it ends it. */
    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() {
        // Skipped rather than failed when the mine tab's class is not in this build.
        assumeTrue("the mine tab is in the build", inBuild("com.calverex.personmodule.view.wallet.MineFragment"));
        // Stored before launch so that the app starts as if signed in and opens home.
        SpHelper.getInstance().putString("token", "expired0token");
        Activity home = launch();
        assertEquals(HomeActivity.class, home.getClass());
        tap(home, com.calverex.customer.R.id.rb_mine);
        Activity next = follow(home);
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("", SpHelper.getInstance().getString("token"));
        assertTrue(home.isFinishing());
    }
}
