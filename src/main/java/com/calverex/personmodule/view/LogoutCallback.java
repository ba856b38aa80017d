/*
 * Completes a successful logout on the client. It hides the loading dialog, shows a toast and
 * removes the "token" entry from SpHelper. It then finishes every activity in ActivityStack except
 * MineSettingActivity instances and launches the login screen by class name. Finally it finishes
 * the settings screen that sent the request. Failure only hides the dialog.
 */
package com.calverex.personmodule.view;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ActivityStack;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;

import java.util.List;

final class LogoutCallback implements NetworkCallback<String> {
    final LogoutConfirmListener logoutView;

    LogoutCallback(LogoutConfirmListener logoutConfirmListener) {
        this.logoutView = logoutConfirmListener;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        logoutView.activity.hideLoadingDialog();
        ToastUtils.showLong("退出成功");
        SpHelper.getInstance().remove("token");
        Intent intent = new Intent();
        // The login screen is named by a string, so this module holds no reference to its class.
        ComponentName componentName = new ComponentName(App.getContext().getPackageName(),
                "com.calverex.loginmodule.view.LoginActivity");
        //清空activity栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setComponent(componentName);
        List<AppCompatActivity> activityList = ActivityStack.getInstance().getActivities();
        for (AppCompatActivity activity : activityList) {
            // The settings screen is skipped here and finished only after startActivity, so it
            // stays alive until the login screen has been launched.
            if (!(activity instanceof MineSettingActivity)) {
                activity.finish();
            }
        }
        App.getContext().startActivity(intent);
        logoutView.activity.finish();
    }

    @Override
    public void onError(String msg, int status) {
        logoutView.activity.hideLoadingDialog();
    }
}
