/*
 * Walks the forgotten-password flow from the login screen. The forget screen checks the image
 * captcha and the phone before asking the server for an SMS code, then passes the phone to the
 * change screen, which sets the new password. changeScreen replays that whole first step with a
 * right or a wrong SMS code. The final checks read the shared ActivityStack and log in again, so
 * they rely on the server keeping the changed password.
 */
package com.calverex.loginmodule;

import android.app.Activity;

import com.calverex.common.widget.VerifyCodeView;
import com.calverex.customer.view.HomeActivity;
import com.calverex.loginmodule.view.ChangePasswordActivity;
import com.calverex.loginmodule.view.ForgetPasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** L9-L11: a forgotten password is reset with the captcha, an SMS code and a new password. */
public class ForgetPasswordTest extends LoginTestCase {
    /**
     * The account whose password is reset; abc12345 is its password before the reset.
     */
    private static final String ACCOUNT = "13800000001";

    private Activity openForget(Activity login) {
        tap(login, R.id.tv_forget);
        Activity forget = follow(login);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        return forget;
    }

    /**
     * Reads the code the VerifyCodeView shows; a wrong answer appends one character, so it can
     * never match.
     */
    private static void typeCaptcha(Activity forget, boolean right) {
        String code = ((VerifyCodeView) forget.findViewById(R.id.verify_view)).getCode();
        type(forget, R.id.input_img_verify, right ? code : code + "x");
    }

    /** L9 and L10: the code is sent only after the captcha and the phone pass; next opens the last step. */
    @Test
    public void captchaThenSmsCodeThenNext() {
        Activity forget = openForget(openLogin());
        typeCaptcha(forget, false);
        // With a wrong captcha no SMS code goes out, and getCode gives null.
        assertNull(getCode(forget, R.id.input_phone, ACCOUNT));
        assertEquals("图形验证码错误", toast());
        typeCaptcha(forget, true);
        // Ten digits: the phone check fails even though the captcha now passes.
        assertNull(getCode(forget, R.id.input_phone, "2380000000"));
        assertEquals("请输入正确的手机号", toast());
        String code = getCode(forget, R.id.input_phone, ACCOUNT);
        assertNotNull(code);
        assertEquals("验证码已发送", toast());
        // After sending, the get-code button stays disabled, and confirm stays disabled until a
        // code is typed.
        assertFalse(forget.findViewById(R.id.tv_get_verify).isEnabled());
        assertFalse(forget.findViewById(R.id.tv_confirm).isEnabled());

        type(forget, R.id.input_code, code);
        tap(forget, R.id.tv_confirm);
        Activity change = follow(forget);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        // The phone reaches the change screen as its phone extra.
        assertEquals(ACCOUNT, change.getIntent().getStringExtra("phone"));
    }

    private Activity changeScreen(Activity login, boolean rightCode) {
        Activity forget = openForget(login);
        typeCaptcha(forget, true);
        String code = getCode(forget, R.id.input_phone, ACCOUNT);
        // For a wrong code this picks whichever of 111111 and 222222 differs from the code sent,
        // so the mismatch is certain.
        type(forget, R.id.input_code, rightCode ? code : (code.equals("111111") ? "222222" : "111111"));
        tap(forget, R.id.tv_confirm);
        return follow(forget);
    }

    /** L11: the new password replaces the old one, both reset screens close, and it logs in. */
    @Test
    public void setANewPasswordAndLogInWithIt() {
        Activity login = openLogin();
        Activity change = changeScreen(login, true);
        type(change, R.id.input_password, "new12345");
        type(change, R.id.input_password_again, "new12399");
        tap(change, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.input_password_again, "new12345");
        tap(change, R.id.tv_confirm);
        assertEquals("密码修改成功", toast());
        // Success finishes the change screen, and onlyOpen checks that the forget screen is
        // closing too, leaving only login.
        assertTrue(change.isFinishing());
        assertTrue(onlyOpen(login));

        type(login, R.id.input_account, ACCOUNT);
        type(login, R.id.input_pass, "abc12345");
        tap(login, R.id.tv_login);
        // The old password must fail now, before the new one succeeds.
        assertEquals("账号或密码错误", toast());
        type(login, R.id.input_pass, "new12345");
        tap(login, R.id.tv_login);
        assertEquals(HomeActivity.class, follow(login).getClass());
    }

    @Test
    public void aWrongCodeOrABadPasswordIsRefused() {
        Activity change = changeScreen(openLogin(), false);
        type(change, R.id.input_password, "new12345");
        type(change, R.id.input_password_again, "new12345");
        tap(change, R.id.tv_confirm);
        // The forget screen let the wrong code through, so the refusal only comes on the change
        // screen's submit.
        assertEquals("验证码错误", toast());
        assertFalse(change.isFinishing());

        change = changeScreen(openLogin(), true);
        type(change, R.id.input_password, "abc");
        type(change, R.id.input_password_again, "abc");
        tap(change, R.id.tv_confirm);
        assertEquals("密码须为6-20位字母、数字或符号", toast());
        assertFalse(change.isFinishing());
    }

    /**
     * Returns true when every screen on ActivityStack other than login is finishing; an empty
     * stack also gives true.
     */
    private static boolean onlyOpen(Activity login) {
        for (Object screen : com.calverex.common.util.ActivityStack.getInstance().getActivities()) {
            if (screen != login && !((Activity) screen).isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
