/*
 * Sets up process-wide services once the process starts, then forwards memory-pressure signals to
 * the image cache. onCreate fills shared static and singleton state (the NetworkConfig fields and
 * the HttpConfigManager config) that network code reads later, so these assignments must happen
 * before any request is made. Order also matters inside onCreate: the callback is stored before
 * its context is used to read the saved environment setting. The memory callbacks look up the
 * ImageLoader singleton and act on Glide only when its held context is still usable.
 */
package com.rallarex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import app.common.AutoSizeAdaptListener;
import app.image.ImageLoader;
import app.net.AppConfigProvider;
import app.net.interceptor.HeaderInterceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.network.NetworkCallBack;
import com.base.network.config.NetworkConfig;
import com.net.http.config.HttpConfigManager;
import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/** Application入口 */
public final class MyApplication extends Application {

    public static final MyApplication INSTANCE = null;
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        NetworkCallBack callBack = new NetworkCallBack(this);
        NetworkConfig.callBack = callBack;
        // A missing preference falls back to "1", so a fresh install counts as the default
        // environment.
        String environmentType = PreferenceManager.getDefaultSharedPreferences(callBack.getContext()).getString("network_environment_type", "1");
        // Environment type "1" (the default) is compared ignoring case
        NetworkConfig.isDefaultEnvironment = "1".equalsIgnoreCase(environmentType);
        // The interceptor is registered both as an instance and by its class, and the whole config
        // object replaces whatever config the singleton held before.
        HttpConfigManager.Config config = new HttpConfigManager.Config();
        HeaderInterceptor interceptor = new HeaderInterceptor(new AppConfigProvider(this));
        config.interceptors.add(interceptor);
        config.interceptorClass = HeaderInterceptor.class;
        HttpConfigManager.getInstance().config = config;
        // Fragments are adapted as well, and the system font scale is ignored when sizing.
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setOnAdaptListener(new AutoSizeAdaptListener());
        // Initialise the router
        ARouter.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Context applicationContext = getApplicationContext();
        ImageLoader manager = ImageLoader.getInstance(applicationContext);
        Context context = manager.context;
        // Clear the image caches unless the held context is a destroyed activity
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
            Glide.get(manager.context).clearMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Context applicationContext = getApplicationContext();
        ImageLoader manager = ImageLoader.getInstance(applicationContext);
        Context context = manager.context;
        // Same guard as in onLowMemory; the system's trim level is passed through so Glide decides
        // how much memory to release.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
            Glide.get(manager.context).trimMemory(level);
        }
    }

}
