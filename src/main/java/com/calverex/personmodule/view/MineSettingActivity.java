/*
 * Builds the settings page with rows for about, logout, update check and cache clearing, plus
 * labels showing the cache size and the app version. Logout and cache clearing share one confirm
 * dialog, whose message and listener are replaced before each showing. The listeners receive this
 * activity. calculateCacheSize adds up the internal cache and, when external storage is mounted,
 * the external cache, then formats the total in 1024-based units. Event 49 closes the page.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.update.UpdateService;
import com.calverex.common.util.AppInfoUtils;
import com.calverex.common.util.CacheUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.R;

import java.math.BigDecimal;

/**
 * <p/>设置页面
 */
public class MineSettingActivity extends BaseActivity {

    private TextView versionText;

    private TextView cacheSizeText;

    /**
     * One builder serves both confirmations, so each click must set its own message and listener
     * before showing it.
     */
    private TipPopup.TipPopupBuilder confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_setting_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        findViewById(R.id.rl_about).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.rl_check).setOnClickListener(this);
        findViewById(R.id.rl_clear).setOnClickListener(this);

        cacheSizeText = findViewById(R.id.tv_cache_size);
        cacheSizeText.setOnClickListener(this);

        versionText = findViewById(R.id.tv_version);
        versionText.setOnClickListener(this);

        confirmDialog = new TipPopup.TipPopupBuilder(this);

        // Fills the cache label once during setup. Later refreshes need another call.
        calculateCacheSize();
        versionText.setText(AppInfoUtils.getVersionName(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_about) {
            AboutActivity.start(this);
        } else if (viewId == R.id.tv_logout) {
            confirmDialog.setMessage("是否退出登录");
            confirmDialog.setListener(new LogoutConfirmListener(this));
            confirmDialog.showDefault();
        } else if (viewId == R.id.rl_clear) {
            confirmDialog.setMessage("是否清除缓存");
            confirmDialog.setListener(new ClearCacheConfirmListener(this));
            // The clear-cache dialog is shown anchored to the clicked view, whereas the logout
            // dialog uses showDefault.
            confirmDialog.show(v);
        } else if (viewId == R.id.rl_check) {
            UpdateService.checkUpdate(this, true);
        }
    }

    /**
     * 开始计算缓存大小
     */
    final void calculateCacheSize() {
        // Any exception inside this block is printed and leaves the label unchanged, so no partial
        // value is shown.
        try {
            long cacheSize = CacheUtils.getFolderSize(getCacheDir());
            // The external cache is counted only while storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += CacheUtils.getFolderSize(getExternalCacheDir());
            }
            // Converts bytes to KB. Every later tier divides by 1024 again.
            double formattedSize = cacheSize / 1024.0;
            String cacheSizeStr;
            if (formattedSize < 1.0) {
                // A total under 1 KB is shown as "0K".
                cacheSizeStr = "0K";
            } else {
                double sizeM = formattedSize / 1024.0;
                if (sizeM < 1.0) {
                    // Values are rounded half-up to two places. For example, 1,572,864 bytes is
                    // 1536 KB, then 1.5 MB, which prints as "1.50MB".
                    cacheSizeStr = new BigDecimal(Double.toString(formattedSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double sizeG = sizeM / 1024.0;

                    if (sizeG < 1.0) {
                        cacheSizeStr = new BigDecimal(Double.toString(sizeM)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double sizeT = sizeG / 1024.0;

                        if (sizeT < 1.0) {
                            cacheSizeStr = new BigDecimal(Double.toString(sizeG)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                        } else {
                            // This branch builds BigDecimal from the double directly, so it rounds
                            // the exact binary value instead of the shortest decimal string.
                            cacheSizeStr = new BigDecimal(sizeT).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                        }
                    }
                }
            }
            cacheSizeText.setText(cacheSizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理事件
     *
     * @param event 事件
     * @param obj   数据
     */
    @Override
    protected final void onEventHandled(int event, Object obj) {
        // Event 49 finishes this activity.
        if (event == 49) {
            finish();
        }
    }
}
