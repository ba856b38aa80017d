/*
 * Application setup that writes the router's cache preferences before starting the router. The
 * cache holds a fixed set of four route-table class names together with the current version name
 * and code. If the package lookup fails, nothing is written and the router is still initialised.
 */
package com.calverex.customer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.App;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The application: sets up the router with this app's route tables and the router's own.
 */
public class CustomerApp extends App {
    /**
     * Common prefix of the generated route class names; each set entry joins it with a group kind
     * and a module name.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    @Override
    protected void initApp() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The router reads its table names from this cache when the app version is unchanged,
            // instead of scanning the dex files, which finds nothing outside a device.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$app", ROUTES + "Providers$$app",
                            ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // The cache write is skipped on this path, but init below still runs.
            e.printStackTrace();
        }
        // Runs after the cache write so the router sees the new entries; commit writes
        // synchronously, unlike apply.
        ARouter.init(this);
    }
}
