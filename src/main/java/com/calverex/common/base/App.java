/*
 * Application base that keeps app-wide static state: config, location, token, API version, screen
 * size, a main-thread handler, the application context and a seconds countdown. onCreate always
 * stores the context and main handler. Only in the main process does it start crash reporting, set
 * default status-view layouts, initialise managers, restore the saved token, measure the screen,
 * call the subclass hook initApp and install a Picasso singleton. Static getters such as
 * getContext and getStringRes depend on onCreate having run first.
 */
package com.calverex.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;
import com.calverex.common.R;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.config.BuglyConfig;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ManagerHolder;
import com.calverex.common.util.RegionManager;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.back.SwipeBackHelper;
import com.calverex.common.widget.state.StatusViewHelper;

import java.util.List;

public abstract class App extends MultiDexApplication
{
    private static ConfigBean config;
    private static LocationBean location;
    /**
     * Starts at 60, and resetCountdown puts it back to 60; CountdownHandler lowers it by one per
     * message.
     */
    public static int countdownSeconds = 60;
    /**
     * CountdownHandler reschedules itself through this shared field, so it and countdownSeconds
     * form one countdown for the whole app.
     */
    static Handler countdownHandler = new CountdownHandler();
    protected boolean debugMode = true;
    public static String apiVersion = "1";
    public static String token = "";
    public static int screenWidth;
    public static int screenHeight;
    public static Handler mainHandler;
    protected static Context appContext;
    private com.squareup.leakcanary.RefWatcher defaultLoader;

    public static void setConfig(ConfigBean config) {
        App.config = config;
    }

    public static LocationBean getLocation(){
        return location;
    }

    /**
     * With nothing passed to setConfig, the first call builds a default: zero-stock buy set to 0
     * and the fixed alias labels. Calling setConfig(null) later brings the default back on the
     * next call.
     */
    public static ConfigBean getConfig() {
        if (config == null) {
            config = new ConfigBean();
            config.setTraditionZeroStockBuy(0);
            initAliases(config);
        }
        return config;
    }
    /**
     * Replaces any alias already on the bean with a new one that holds the fixed display labels.
     */
    public static void initAliases(ConfigBean bean){
        ConfigBean.AliasBean alias = new ConfigBean.AliasBean();
        alias.setOriginalPrice("市场参考价");
        alias.setMarketPrice("零售价");
        alias.setPrice("采购价");
        alias.setTraditionSpecial("淘货");
        alias.setPdb("配灯宝");
        bean.setAlias(alias);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // This overrides the field's initial true, so from here crash reporting starts and
        // LogUtils and ToastUtils are switched off.
        debugMode = false;
        appContext = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // In other processes of the app, none of the setup below runs, so statics such as token
        // and screenWidth keep their initial values there.
        if (isMainProcess()) {
            if (!debugMode) {
                CrashReport.initCrashReport(getApplicationContext(), BuglyConfig.APP_ID, true);
            }
            StatusViewHelper.getDefaultConfig()
                .setErrorLayout(R.layout.load_error)
                .setEmptyLayout(R.layout.load_empty)
                .setLoadingLayout(R.layout.loading);
            RegionManager.getInstance();
            ManagerHolder.getInstance().init(this);
            LogUtils.setEnabled(debugMode);
            ToastUtils.setEnabled(debugMode);
            MultiDex.install(this);
            // Restores the token saved under key "token"; ResponseHandler deletes that key when
            // the login has expired.
            token = SpHelper.getInstance(this).getString("token");
            apiVersion = "1";

            screenWidth = DisplayUtils.getScreenWidth(this);
            screenHeight = DisplayUtils.getScreenHeight(this);

            // Runs after the token and screen size are set, so subclasses can read them in
            // initApp.
            initApp();
            defaultLoader = com.squareup.leakcanary.RefWatcher.DISABLED;
            registerActivityLifecycleCallbacks(SwipeBackHelper.getLifecycleCallbacks());

            ImageLoader instance = ImageLoader.getInstance();
            Picasso instance1 = new Picasso.Builder(appContext).downloader(
                new OkHttp3Downloader(instance.createHttpClient())).build();
            // Picasso allows its singleton to be set only once, so this must come before any other
            // code creates the default instance.
            Picasso.setSingletonInstance(instance1);


        }
    }

    protected abstract void initApp();

    /**
     * The current process counts as the main one only if its pid appears in the running list with
     * a process name equal to the package name.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setCountdown(int countdownSeconds) {
        App.countdownSeconds = countdownSeconds;
    }

    public static int getCountdown() {
        return App.countdownSeconds;
    }

    public static void resetCountdown() {
        App.countdownSeconds = 60;
    }

    /**
     * Depends on appContext, which onCreate sets.
     */
    public static String getStringRes(int resId) {
        return appContext.getResources().getString(resId);
    }
}
