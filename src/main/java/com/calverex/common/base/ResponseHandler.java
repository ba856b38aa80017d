/*
 * Maps parsed responses to callback outcomes by status. A null response shows a network-error
 * toast and calls onError with -1. An expired token or login error clears the saved token,
 * finishes the activity stack, opens the login screen and reports onError. SUCCESS, WAIT_PAY and
 * ADD_CAR_ERROR call onSuccess, and all other statuses show a toast and call onError. It also
 * holds the base URLs and an init that sets up NetworkClient before the subclass hook.
 */
package com.calverex.common.base;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.calverex.common.R;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
import com.calverex.common.util.ActivityStack;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;

public abstract class ResponseHandler
{
    public static String BASE_URL = "http://primary.example";
    public static String BASE_URL_BACKUP = "http://backup.example/";
    public static String BASE_URL_ALT = "http://alternate.example/";



    public final void init() {
        NetworkClient.init();
        // Runs after NetworkClient.init, so subclasses can rely on the client already being set
        // up.
        this.onInit();
    }

    protected abstract void onInit();

    /**
     * Reports a failed request to the user and to the callback.
     */
    public static void onNetworkError(NetworkCallback callback) {
        // The message comes from a string resource, so App.onCreate must have set the context.
        String error = App.getStringRes(R.string.network_error);
        ToastUtils.showLong(error);
        callback.onError( error,-1);
    }

    public static void handleResponse(BaseBean baseBean, NetworkCallback callback) {
        if (baseBean == null) {
            onNetworkError(callback);
            return;
        }
        if (baseBean == null) {
            ToastUtils.showNetworkError();
            callback.onError("网络连接异常",-1);
            return;
        } else {
            switch (baseBean.getStatus()) {

                case BaseBean.TOKEN_OVER:
                case BaseBean.LOGIN_ERROR:
                    AppCompatActivity activities = null;
                    SpHelper.getInstance().remove("token");
                    Intent i = new Intent();
                    // The login screen is found by class name in the app's own package, so this
                    // module needs no compile-time reference to it.
                    ComponentName cn = new ComponentName(App.getContext().getPackageName(), "com.calverex.loginmodule.view.LoginActivity");
                    // NEW_TASK is needed because the start goes through the application context
                    // rather than an activity; CLEAR_TASK empties the task the login screen starts
                    // in.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.setComponent(cn);
                    // finish every activity but the top one, which is finished after the login screen starts
                    for (int j = 0; j < ActivityStack.getInstance().getActivities().size(); j++) {
                        AppCompatActivity activity = (AppCompatActivity) ActivityStack.getInstance().getActivities().get(j);
                        // Example: with three activities, indices 0 and 1 finish and index 2 is
                        // kept. finish() returns before onDestroy removes the entry, so the size
                        // read on each pass stays the same during the loop.
                        if (j < ActivityStack.getInstance().getActivities().size() - 1) {
                            activity.finish();
                        } else {
                            activities = activity;
                        }
                    }
                    App.getContext().startActivity(i);
                    
                    // Stays null when the stack is empty.
                    if (activities != null) {
                        activities.finish();
                    }
                    ToastUtils.showLong(baseBean.getMsg());
                    callback.onError( baseBean.getMsg(),baseBean.getStatus());
                    break;
                // WAIT_PAY and ADD_CAR_ERROR also go to onSuccess, so the callback has to check
                // the status itself to tell these apart.
                case BaseBean.SUCCESS:
                case BaseBean.WAIT_PAY:
                case BaseBean.ADD_CAR_ERROR:
                    callback.onSuccess(baseBean);
                    break;
                case BaseBean.PARM_ERROR:
                    // For parameter errors the message goes only to the debug toast, not the
                    // normal one.
                    ToastUtils.showDebug(baseBean.getMsg());
                    callback.onError( baseBean.getMsg(),baseBean.getStatus());
                    break;
                // Covers ERROE, NOT_UPLOAD_DEVICE, ERROR_304 and the default status of -1, among
                // others.
                default:
                    ToastUtils.showLong(baseBean.getMsg());
                    callback.onError( baseBean.getMsg(),baseBean.getStatus());
                    break;
            }
        }
    }

}
