/*
 * Checks the update flow from the settings page. In the first test the check starts UpdateActivity
 * with the apk address. The test binds a real DownloadService to the activity's bind intent,
 * confirms, and waits for the finished-download dialog. With installs from unknown sources refused
 * it expects the permission screen; once allowed and resumed, the activity starts the installer
 * and finishes. In the second test, release(1, "1.0") makes the check only toast.
 */
package com.calverex.common.screens;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.calverex.common.R;
import com.calverex.common.update.DownloadService;
import com.calverex.common.update.UpdateActivity;
import com.calverex.server.CommonRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U3: the update check from the settings page, the download, the unknown-sources step. */
public class UpdateTest extends ScreensTestCase {

    private Activity settings() {
        Activity home = home();
        tap(home, R.id.rb_mine);
        tap(home, R.id.iv_mine_setup);
        return follow(home);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        Activity settings = settings();
        tap(settings, R.id.rl_check);
        Intent started = started(settings);
        assertTrue(started.getStringExtra("url").endsWith("files/calverex-1.1.apk"));
        // The intent is replayed by hand because started() only reads it; setup() runs create,
        // start and resume, so the dialog text is on screen.
        org.robolectric.android.controller.ActivityController<UpdateActivity> screen = Robolectric.buildActivity(UpdateActivity.class, started).setup();
        Activity update = screen.get();
        assertTrue(text(update), text(update).contains("发现新版本\n有新版本可以更新，是否立即下载安装？\n以后再说\n立即更新"));
        // The system binds the app's download service.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric does not carry out a bind by itself: this maps the activity's intent to the
        // service's binder, so the activity's connection receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(update, DownloadService.class), new ComponentName(update, DownloadService.class), service.onBind(null));
        // Refused at first, so the end of the download takes the unknown-sources path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);

        tap(update, R.id.tv_update_confirm);
        // The download runs off the main thread; the dialog appearing marks its end, up to
        // waitFor's 5 s.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb_update)).getProgress());
        File apk = new File(update.getExternalFilesDir("Download"), "calverex-1.1.apk");
        // The whole file as served is on disk.
        assertEquals(262144, apk.length());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(update), text(update).contains("下载完成"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent toSettings = started(update);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, toSettings.getAction());
        assertEquals("package:com.calverex.customer", toSettings.getDataString());

        // Allowed there, back to the app: the installer gets the file.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Running the lifecycle back to resume stands for returning from the permission screen;
        // the activity then finds the permission granted.
        screen.pause().stop().restart().start().resume();
        Intent install = started(update);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After handing the file to the installer, the activity closes itself.
        assertTrue(update.isFinishing());
    }

    @Test
    public void noNewerVersionSaysSo() {
        // Set before settings() so that the check sees this release.
        CommonRoutes.release(server, 1, "1.0");
        Activity settings = settings();
        tap(settings, R.id.rl_check);
        assertEquals("已是最新版本", toast());
        // Nothing was started, not even the update screen.
        assertNull(started(settings));
    }
}
