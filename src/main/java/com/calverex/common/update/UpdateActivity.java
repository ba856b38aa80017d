/*
 * Dialog-like screen that drives one update. The confirm button binds a DownloadConnector with
 * this activity as its callback, and the progress, file and error calls then update the views.
 * After the download it starts the system installer, first asking for the install permission on
 * Android 8 and later, and retries the install each time the user returns from another screen. The
 * connector is unbound in onDestroy, whatever the outcome.
 */
package com.calverex.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.bean.UpdateBean;
import com.calverex.common.util.ToastUtils;

import java.io.File;

/**
 * 版本更新: asks whether to update, downloads the new apk with a progress bar and hands it to the
 * system installer. When installs from this app are not allowed yet, it first offers the settings
 * page for that.
 */
public class UpdateActivity extends AppCompatActivity implements UpdateCallbacks.DownloadCallback, View.OnClickListener {

    public static final String EXTRA_URL = "url";

    private String url;
    private TextView messageView;
    private ProgressBar progressBar;
    private View buttonLayout;
    private DownloadConnector connector;
    private File apkFile;

    static void start(Context context, String url) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context needs a new task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Touching outside the dialog does not close the screen, so a running download is not
        // dropped by accident.
        setFinishOnTouchOutside(false);
        url = getIntent().getStringExtra(EXTRA_URL);
        messageView = (TextView) findViewById(R.id.tv_update_message);
        progressBar = (ProgressBar) findViewById(R.id.pb_update);
        buttonLayout = findViewById(R.id.ll_update_buttons);
        findViewById(R.id.tv_update_cancel).setOnClickListener(this);
        findViewById(R.id.tv_update_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_confirm) {
            buttonLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Shows 0% at once instead of waiting for the first progress event.
            onProgress(0);
            connector = new DownloadConnector(this);
            connector.bind(this, url);
        } else {
            // Any other clicked view, which here is the cancel button, closes the screen.
            finish();
        }
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        messageView.setText(getString(R.string.widget_update_progress, progress));
    }

    @Override
    public void onDownloaded(File file) {
        // Stored so onRestart can retry the install when the permission page sends the user back.
        apkFile = file;
        messageView.setText(R.string.widget_update_downloaded);
        installApk();
    }

    @Override
    public void onError(String message) {
        ToastUtils.showLong(message);
        finish();
    }

    /**
     * Left empty because this screen only downloads; the update check goes to UpdateFoundCallback.
     */
    @Override
    public void onUpdateFound(UpdateBean update) {
    }

    /**
     * Coming back from the unknown-sources settings page tries the install again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (apkFile != null) {
            installApk();
        }
    }

    private void installApk() {
        // From API 26 the app needs the install-unknown-apps permission. Without it, the dialog
        // offers the settings page, and the negative button just closes the dialog.
        if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.widget_update_unknown_sources)
                    .setPositiveButton(R.string.widget_update_to_settings, new UnknownSourcesListener(this))
                    .setNegativeButton(R.string.widget_cancel, null)
                    .show();
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        // Finishing also unbinds the connector through onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (connector != null) {
            connector.unbind(this);
        }
        super.onDestroy();
    }
}
