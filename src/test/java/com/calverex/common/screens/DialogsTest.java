/*
 * Walks through screens reached from the mine page to exercise each shared dialog and popup. These
 * are the cache-clearing confirm, the address-deleting two-button dialog, the SMS code and pay
 * password dialogs, and the photo source picker with its permission requests. They also include
 * the location and status pickers, the photo grid, and the error view with retry. Results are
 * checked in the server's records, on screen and in toasts, not only in the dialog itself.
 */
package com.calverex.common.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calverex.common.R;
import com.calverex.common.base.ResponseHandler;
import com.calverex.server.CommonRoutes;
import com.calverex.server.OrderRoutes;
import com.calverex.server.PayRoutes;
import com.calverex.server.PersonRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1–G3, G5, G7–G10: the dialogs and popups, through screens of the mine page that use them. */
public class DialogsTest extends ScreensTestCase {

    /**
     * Both overloads tap, then return the screen that the tap started.
     */
    private Activity open(Activity from, String text) {
        tapText(from.getWindow().getDecorView(), text);
        return follow(from);
    }

    private Activity open(Activity from, int id) {
        tap(from, id);
        return follow(from);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** G1: the confirm popup: cancel leaves the cache, confirm clears it. */
    @Test
    public void confirmPopup() throws Exception {
        // A 2048-byte file in the cache dir gives the clear something to remove, and a plain way
        // to tell whether it ran.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Activity settings = open(mine(), R.id.iv_mine_setup);
        tap(settings, R.id.rl_clear);
        // The popup text lists the title, the message and both buttons, each line ending in a
        // newline.
        assertEquals("提示\n是否清除缓存\n取消\n确定\n", screenText(popup()));
        tap(popup(), R.id.tip_cancel_tv);
        assertFalse(popup().isAttachedToWindow());
        assertTrue(cached.exists());
        tap(settings, R.id.rl_clear);
        tap(popup(), R.id.tip_confirm_tv);
        assertFalse(cached.exists());
    }

    /** G2: the two-button dialog: the left button keeps the address, the right one deletes it. */
    @Test
    public void twoButtonDialog() {
        Activity addresses = open(mine(), "地址管理");
        tapText(addresses.getWindow().getDecorView(), "删除");
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.left_tv).performClick();
        settle();
        // 王明 is the address the account starts with; it stays after the left button.
        assertTrue(text(addresses).contains("王明"));
        tapText(addresses.getWindow().getDecorView(), "删除");
        dialog().findViewById(R.id.right_tv).performClick();
        settle();
        assertFalse(text(addresses), text(addresses).contains("王明"));
    }

    /** G3: the SMS code dialog of a withdrawal: masked phone, a code sent, the countdown, confirm. */
    @Test
    public void smsCodeDialog() {
        Activity wallet = open(mine(), "我的钱包");
        Activity cash = open(wallet, R.id.tv_will_cash);
        ((EditText) cash.findViewById(R.id.et_cash)).setText("100");
        tap(cash, R.id.tv_cash);
        Dialog verify = dialog();
        // The account's phone, 13800000001, shows with its middle four digits hidden.
        assertTrue(screenText(verify.getWindow().getDecorView()), screenText(verify.getWindow().getDecorView()).contains("138****0001"));
        tap(verify.getWindow().getDecorView(), R.id.send_again_tv);
        // The code is read from the server's record of what it sent, as a user would read it from
        // the SMS.
        String code = server.smsCode("13800000001");
        assertTrue(String.valueOf(code), code != null);
        // Right after sending, the send button is disabled for the countdown.
        assertFalse(verify.findViewById(R.id.send_again_tv).isEnabled());
        ((EditText) verify.findViewById(R.id.et_pass)).setText(code);
        tap(verify.getWindow().getDecorView(), R.id.confirm_tv);
        // Confirming sends the withdrawal of 100, and the remaining balance is read back from the
        // server.
        assertEquals("1180.50", PersonRoutes.accountField(server, "13800000001", "balance"));
    }

    /** G4: the pay password dialog of an unpaid order paid from the balance: a wrong password, then the right one. */
    @Test
    public void payPasswordDialog() {
        PayRoutes.setPayPassword(server, "13800000001", "123456");
        Activity home = mine();
        tap(home, R.id.tv_wait_pay);
        Activity orders = follow(home);
        tapText(orders.getWindow().getDecorView(), "去付款");
        Activity pay = follow(orders);
        tap(pay, R.id.cashier_desk_balance_rl);
        tap(pay, R.id.cashier_desk_confirm_tv);
        Dialog password = dialog();
        ((EditText) password.findViewById(R.id.et_pass)).setText("654321");
        settle();
        assertEquals("支付密码错误", toast());
        assertEquals("", ((EditText) password.findViewById(R.id.et_pass)).getText().toString());
        ((EditText) password.findViewById(R.id.et_pass)).setText("123456");
        settle();
        assertEquals("支付成功", toast());
        // Status 300 is what the server holds for order 9001 once it is paid.
        assertEquals("300", OrderRoutes.order(server, "9001").get("status").getAsString());
    }

    /** G5: the photo source picker asks for storage, then the camera, and starts the camera; the photo becomes the avatar. */
    @Test
    public void photoSourceCamera() throws Exception {
        Activity info = open(mine(), R.id.rl_mine);
        tap(info, R.id.rl_head);
        // Storage is asked for first; the camera request follows only once storage is allowed.
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(shadowOf(info).getLastRequestedPermission().requestedPermissions));
        // Request code 2 goes with storage and 1 with the camera, and allow() must answer with the
        // code each request used.
        allow(info, 2, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(shadowOf(info).getLastRequestedPermission().requestedPermissions));
        allow(info, 1, Manifest.permission.CAMERA);
        assertTrue(dialog().isShowing());
        tap(dialog().getWindow().getDecorView(), R.id.tv_camera);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes where EXTRA_OUTPUT points, so the test writes a PNG to that file
        // before reporting success.
        File photo = new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(photo.toPath(), CommonRoutes.png(0x996633));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The avatar changes only after the upload, so the field is polled until it ends in
        // upload.jpg.
        waitFor(() -> PersonRoutes.accountField(server, "13800000001", "avatar").endsWith("upload.jpg"));
        assertTrue(PersonRoutes.accountField(server, "13800000001", "avatar").endsWith("upload.jpg"));
    }

    /**
     * Each input row wraps its EditText, so the field is found by R.id.et_text inside the row's
     * id.
     */
    protected static void type(Activity screen, int inputId, String text) {
        ((EditText) screen.findViewById(inputId).findViewById(R.id.et_text)).setText(text);
    }

    /** G7: the location popup of a new address: the dealer's regions, one picked, then saved with it. */
    @Test
    public void locationPopup() {
        Activity addresses = open(mine(), "地址管理");
        Activity add = open(addresses, R.id.ll_add);
        tap(add, R.id.tv_select_address);
        String regions = screenText(popup());
        assertTrue(regions, regions.contains("广东省   广州市   天河区\n广东省   广州市   越秀区\n广东省   深圳市   南山区"));
        // Only the dealer's regions are offered, so a district from elsewhere must not appear.
        assertFalse(regions, regions.contains("朝阳区"));
        tapText(popup(), "广东省   广州市   越秀区");
        tap(popup(), R.id.btn_myinfo_sure);
        assertFalse(popup().isAttachedToWindow());
        // The chosen region shows on the form as province and city, with the district on its own
        // line.
        assertTrue(text(add), text(add).contains("广东省 广州市\n越秀区"));
        type(add, R.id.input_name, "张三");
        type(add, R.id.input_phone, "13700000003");
        ((EditText) add.findViewById(R.id.input_detail)).setText("北京路3号");
        tap(add, R.id.btn);
        assertTrue(add.isFinishing());
        android.support.v7.widget.RecyclerView list = addresses.findViewById(R.id.rv_address);
        // The new address is the third row, scrolled into view so its text is on screen.
        list.scrollToPosition(2);
        settle();
        assertTrue(text(addresses), text(addresses).contains("张三\n13700000003\n广东省 广州市 越秀区 北京路3号"));
    }

    /** G8, G10: a new distributor: the single-choice status picker; the photo grid, a camera photo added and deleted. */
    @Test
    public void statusPickerAndPhotoGrid() throws Exception {
        // Granting both permissions up front skips the request flow that photoSourceCamera walks
        // through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity distributors = open(mine(), "我的分销商");
        Activity edit = open(distributors, R.id.tv_top_right);
        tap(edit, R.id.tv_select_status);
        assertTrue(screenText(popup()), screenText(popup()).contains("使用状态\n正常\n冻结"));
        tapText(popup(), "冻结");
        tap(popup(), R.id.submit_tv);
        assertFalse(popup().isAttachedToWindow());
        assertEquals("冻结", ((android.widget.TextView) edit.findViewById(R.id.tv_select_status)).getText().toString());

        RecyclerView photos = edit.findViewById(R.id.rv_photo);
        // The grid starts with one add cell. A photo fills that cell rather than adding a new one,
        // so the count stays 1 while its delete icon appears.
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        tap(dialog().getWindow().getDecorView(), R.id.tv_camera);
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), CommonRoutes.png(0x669933));
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        assertEquals(1, photos.getAdapter().getItemCount());
        View delete = photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        settle();
        // Deleting empties the cell again, which hides the delete icon.
        assertEquals(View.GONE, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).getVisibility());
    }

    /** G9: a screen's loading, error and retry views: no network, then the network back and a retry. */
    @Test
    public void errorViewRetries() {
        Activity mine = mine();
        // Nothing listens on port 1 of the loopback address, so every request fails to connect.
        // BASE_URL_ALT is static, so the bad address holds for all screens until it is set back.
        ResponseHandler.BASE_URL_ALT = "http://127.0.0.1:1/";
        Activity addresses = open(mine, "地址管理");
        assertEquals("网络连接异常，请检查网络", toast());
        assertTrue(text(addresses), text(addresses).contains("加载失败") && !text(addresses).contains("王明"));
        ResponseHandler.BASE_URL_ALT = server.url();
        // The retry button reloads the list against the restored address.
        tap(addresses, R.id.load_error_id_btn);
        assertTrue(text(addresses), text(addresses).contains("王明") && !text(addresses).contains("加载失败"));
    }

    /** The user allows the permission the screen asked for: the system's answer to the screen. */
    private void allow(Activity screen, int requestCode, String permission) {
        // The grant is recorded first, so any check of the permission made after the answer
        // already sees it allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; there is one result for each
        // permission name.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0});
        // The framework delivers permission answers as an activity result under this key, which
        // passes them on to onRequestPermissionsResult with the request code.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, answer);
        settle();
    }

    /**
     * Each tap is followed by settle() before the next step reads the screen.
     */
    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }
}
