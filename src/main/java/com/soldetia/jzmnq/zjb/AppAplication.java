/*
 * Starts the app process: onCreate hands the instance to the SafeDK bridge, then performOnCreate
 * runs the base Application.onCreate through superOnCreate, gives each secondary process its own
 * WebView data directory, starts Adjust with four tracking listeners and registers an
 * ActivityTracker. attachBaseContext runs first and installs multidex, so classes in secondary dex
 * files can load during start-up.
 */
package com.soldetia.jzmnq.zjb;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import app.billing.ActivityTracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AppAplication extends Application {

    // Actual application start-up, run after the SafeDK hooks in onCreate()
    public static void performOnCreate(AppAplication app) {
        app.superOnCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = app.getPackageName();
            // From Android 9 (API 28), WebView may not share one data directory across processes,
            // so any process whose name differs from the package name gets a suffix taken from its
            // own name.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        String adjustAppToken = "ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(app, adjustAppToken, environment);
        config.setLogLevel(LogLevel.WARN);
        // The four listeners must be set before Adjust.onCreate below, which starts the SDK with
        // this config.
        config.setOnEventTrackingSucceededListener(new EventSuccessListener(app));
        config.setOnEventTrackingFailedListener(new EventFailureListener(app));
        config.setOnSessionTrackingSucceededListener(new SessionSuccessListener(app));
        config.setOnSessionTrackingFailedListener(new SessionFailureListener(app));

        Adjust.onCreate(config);
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/soldetia/jzmnq/zjb/AppAplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    // Gives the static start-up method access to Application.onCreate()
    private void superOnCreate() {
        super.onCreate();
    }
}
