/*
 * Gives the login tests their shared steps on top of ShopTestCase: opening login and register,
 * getting an SMS code from the test server, registering PHONE with PASS, and filling the
 * store-information form. Each step asserts the screen class it lands on, so a test fails at the
 * first step that goes somewhere else. Picture upload fakes the gallery or camera answer with a
 * small PNG. It then waits until the form's slot holds a URL, which the submit step relies on.
 */
package com.calverex.loginmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.UploadBean;
import com.calverex.customer.ShopTestCase;
import com.calverex.loginmodule.view.CompleteInformationActivity;
import com.calverex.loginmodule.view.LoginActivity;
import com.calverex.loginmodule.view.RegisterActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login part's tests share: the user's steps from the start to each screen.
 */
public abstract class LoginTestCase extends ShopTestCase {
    /**
     * The number registerNewAccount signs up; tests later look up its account on the server by it.
     */
    protected static final String PHONE = "13900000009";
    protected static final String PASS = "abc12345";

    /** The app's start without a saved session: the login screen. */
    protected Activity openLogin() {
        // Only a launch without a saved session lands on login, so a stored token breaks this
        // assertion.
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    protected Activity openRegister() {
        Activity login = openLogin();
        tap(login, R.id.tv_register);
        Activity register = follow(login);
        assertEquals(RegisterActivity.class, register.getClass());
        return register;
    }

    /** Asks for the SMS code and reads it off the phone. */
    protected String getCode(Activity screen, int phoneField, String phone) {
        type(screen, phoneField, phone);
        tap(screen, R.id.tv_get_verify);
        // Reads the code the server holds for the phone right after the tap; the tests expect null
        // when the screen refused to send.
        return server.smsCode(phone);
    }

    /** Registers a new account from the start; gives the store-information form it opens. */
    protected Activity registerNewAccount() {
        Activity register = openRegister();
        // getCode fills the account field and sends the request before the code field is typed.
        type(register, R.id.input_code, getCode(register, R.id.input_account, PHONE));
        type(register, R.id.input_pass, PASS);
        type(register, R.id.input_pass_again, PASS);
        tap(register, R.id.tv_register);
        Activity form = follow(register);
        assertEquals(CompleteInformationActivity.class, form.getClass());
        return form;
    }

    @SuppressWarnings("unchecked")
    protected static UploadBean picture(Activity form, int slot) {
        RecyclerView list = form.findViewById(R.id.rv);
        // Reads the slot's UploadBean from the adapter's items rather than from a row view, so it
        // works even when the row is off screen.
        return ((BaseListAdapter<UploadBean>) list.getAdapter()).getItems().get(slot);
    }

    /** Taps a picture slot and picks a picture from the gallery or takes one with the camera. */
    protected void upload(Activity form, int slot, boolean camera) throws IOException {
        RecyclerView list = form.findViewById(R.id.rv);
        // getChildAt takes the visible child index, so the slot's row must be on screen.
        list.getChildAt(slot).findViewById(R.id.iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(camera ? com.calverex.common.R.id.tv_camera : com.calverex.common.R.id.tv_open).performClick();
        // Takes the recorded start-for-result, then checks that the same intent was also the next
        // plain start, which takes it off that queue.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(asked, shadowOf(form).getNextStartedActivity());
        File photo;
        Intent answer = new Intent();
        if (camera) {
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The camera answer carries no data, so the file is written at the path the
            // PhotoSelectDialog chose.
            photo = new File(((com.calverex.common.widget.popup.PhotoSelectDialog) dialog).getImagePath());
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // A gallery pick answers with a file URI in the cache directory, one file per slot.
            photo = new File(form.getCacheDir(), "gallery" + slot + ".png");
            answer.setData(Uri.fromFile(photo));
        }
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 bitmap encoded as PNG; the quality value 100 has no effect for PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, answer);
        // Waits until the slot's bean has a non-empty URL, the sign that its upload finished.
        waitFor(() -> picture(form, slot).getUrl() != null && !picture(form, slot).getUrl().isEmpty());
        settle();
    }

    /** Fills the whole store-information form, pictures and area included, and submits it. */
    protected Activity fillAndSubmit(Activity form) throws IOException {
        type(form, R.id.input_store_name, "明亮灯饰");
        type(form, R.id.input_contact_name, "李亮");
        type(form, R.id.input_contact_phone, PHONE);
        type(form, R.id.input_sales, "200");
        ((TextView) form.findViewById(R.id.edt_address)).setText("中山路8号");
        pickFirstArea(form);
        // Uploads all seven slots, slot 0 by camera and the rest from the gallery.
        for (int slot = 0; slot < 7; slot++) {
            upload(form, slot, slot == 0);
        }
        tap(form, R.id.tv_submit_audit);
        return follow(form);
    }

    /** Opens the area wheels and confirms what they show first. */
    protected static void pickFirstArea(Activity form) {
        // Confirms the picker as first shown, without turning any wheel.
        form.findViewById(R.id.tv_check_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.calverex.common.R.id.tv_picker_confirm).performClick();
    }
}
