/*
 * Follows a new shop through registration: the SMS code, the register checks, the area picker,
 * picture upload, the store form sent for audit, and the audit's outcome. Most tests start from
 * registerNewAccount, which signs up PHONE and lands on the store form. They then check through
 * LoginRoutes what the test server stored. The last test sets the audit result on the server and
 * reopens the form or logs in, so it relies on the account and form data that fillAndSubmit left
 * behind.
 */
package com.calverex.loginmodule;

import android.app.Activity;
import android.widget.TextView;

import com.calverex.customer.view.HomeActivity;
import com.calverex.loginmodule.view.AuditingActivity;
import com.calverex.loginmodule.view.CompleteInformationActivity;
import com.calverex.server.LoginRoutes;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** L2-L8: register, fill the store information, wait for the audit. */
public class RegisterTest extends LoginTestCase {

    /**
     * Inline errors show in tv_tips; hidden tips count as none, so the tests compare against an
     * empty string.
     */
    private static String tips(Activity screen) {
        TextView tips = screen.findViewById(R.id.tv_tips);
        return tips.getVisibility() == TextView.VISIBLE ? tips.getText().toString() : "";
    }

    @Test
    public void getTheSmsCode() {
        Activity register = openRegister();
        // Disabled before any phone is typed.
        assertFalse(register.findViewById(R.id.tv_get_verify).isEnabled());
        // Five digits fail the phone check, so no code is sent and the tip shows.
        assertNull(getCode(register, R.id.input_account, "12345"));
        assertEquals("请输入正确的手机号", tips(register));

        assertNotNull(getCode(register, R.id.input_account, PHONE));
        assertEquals("验证码已发送", toast());
        assertFalse(register.findViewById(R.id.tv_get_verify).isEnabled());
        // A sent code clears the earlier tip.
        assertEquals("", tips(register));
    }

    @Test
    public void registerOpensTheStoreForm() {
        Activity form = registerNewAccount();
        assertTrue(text(form).contains("营业执照图片"));
        assertEquals(7, ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.rv)).getAdapter().getItemCount());
        // The form gets the new account's id as its id extra, and it must match the server's
        // record for PHONE.
        assertEquals(form.getIntent().getStringExtra("id"), LoginRoutes.accountId(server, PHONE));
    }

    @Test
    public void registerRefusesWhatIsWrong() {
        Activity register = openRegister();
        String code = getCode(register, R.id.input_account, PHONE);
        type(register, R.id.input_pass, PASS);
        type(register, R.id.input_pass_again, PASS);
        // Still disabled with no code typed, even though both passwords are filled.
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());

        // Picks whichever of 111111 and 222222 is not the real code, so the code is surely wrong.
        type(register, R.id.input_code, code.equals("111111") ? "222222" : "111111");
        tap(register, R.id.tv_register);
        // A wrong code comes back as a toast, while the later checks show in the tips line.
        assertEquals("验证码错误", toast());
        type(register, R.id.input_code, code);
        // Each later step corrects the previous error and breaks one more field, so each tip comes
        // from a single failed check: the mismatch first, then the length, then the phone.
        type(register, R.id.input_pass_again, "abc12346");
        tap(register, R.id.tv_register);
        assertEquals("两次输入的密码不一致", tips(register));
        type(register, R.id.input_pass, "abc");
        type(register, R.id.input_pass_again, "abc");
        tap(register, R.id.tv_register);
        assertEquals("请输入6-20位字母、数字或符号组成的密码", tips(register));
        type(register, R.id.input_account, "1380000");
        tap(register, R.id.tv_register);
        assertEquals("请输入正确的手机号", tips(register));
        assertEquals(register, follow(register));
        // None of the attempts created an account on the server.
        assertNull(LoginRoutes.accountId(server, PHONE));
    }

    @Test
    public void pickTheArea() {
        Activity form = registerNewAccount();
        pickFirstArea(form);
        // Three non-blank names separated by single spaces, one from each wheel.
        assertTrue(((TextView) form.findViewById(R.id.tv_address)).getText().toString().matches("\\S+ \\S+ \\S+"));
    }

    @Test
    public void uploadStorePicturesFromGalleryAndCamera() throws Exception {
        Activity form = registerNewAccount();
        upload(form, 1, false);
        upload(form, 4, true);
        for (int slot : new int[]{1, 4}) {
            // Each uploaded URL is fetched over HTTP and must answer 200, so the file must be
            // served by the server.
            HttpURLConnection served = (HttpURLConnection) new URL(picture(form, slot).getUrl()).openConnection();
            assertEquals(200, served.getResponseCode());
        }
        // Slot 0 was never uploaded and keeps an empty URL.
        assertEquals("", picture(form, 0).getUrl());
    }

    @Test
    public void submitTheStoreInformationForAudit() throws Exception {
        Activity form = registerNewAccount();
        // Submitting an empty form reports the first missing field, and then the next one once the
        // store name is filled.
        tap(form, R.id.tv_submit_audit);
        assertEquals("请输入门店名称", toast());
        type(form, R.id.input_store_name, "明亮灯饰");
        tap(form, R.id.tv_submit_audit);
        assertEquals("请输入联系人姓名", toast());

        Activity auditing = fillAndSubmit(form);
        assertEquals(AuditingActivity.class, auditing.getClass());
        assertTrue(text(auditing).contains("资料审核中"));
        String id = LoginRoutes.accountId(server, PHONE);
        assertEquals("明亮灯饰", LoginRoutes.storeField(server, id, "store_name"));
        // After the submit, the server's store record also has a non-empty qr_code.
        assertFalse(LoginRoutes.storeField(server, id, "qr_code").isEmpty());
    }

    /** A rejected audit shows its reason on the form, filled as it was sent; a passed one lets the user in. */
    @Test
    public void theFormShowsWhyTheAuditFailed() throws Exception {
        Activity auditing = fillAndSubmit(registerNewAccount());
        String id = LoginRoutes.accountId(server, PHONE);
        // Sets the rejection and its reason on the server before the form is reopened with the
        // account id.
        LoginRoutes.audit(server, id, false, "营业执照不清晰");
        CompleteInformationActivity.launch(auditing, id);
        Activity form = follow(auditing);
        assertTrue(text(form).contains("审核不通过原因:营业执照不清晰"));
        assertTrue(text(form).contains("明亮灯饰"));
        // Slot 6, the last one, comes back with its stored URL, which shows the form is prefilled.
        assertFalse(picture(form, 6).getUrl().isEmpty());
        // Tapping the tips line hides the rejection reason.
        tap(form, R.id.tv_tips);
        assertFalse(text(form).contains("营业执照不清晰"));

        // Passing the audit is what lets the same account log in to home.
        LoginRoutes.audit(server, id, true, null);
        Activity login = openLogin();
        type(login, R.id.input_account, PHONE);
        type(login, R.id.input_pass, PASS);
        tap(login, R.id.tv_login);
        assertEquals(HomeActivity.class, follow(login).getClass());
    }
}
