package com.rallarex;

import a.b.a.a.e.a_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.base.AppAdaptListener;
import com.base.http.interceptor.RequestInterceptor;
import com.base.image.ImageManager;
import com.base.network.NetworkCallBack;
import com.base.network.config.NetworkConfig;
import com.net.http.config.HttpConfigManager;
import com.tencent.bugly.crashreport.CrashReport;

import g.s.j_2;

import j.p.d;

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
        // Crash reporting is set up first so that any failure later in onCreate is captured.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        NetworkConfig networkConfig = NetworkConfig.INSTANCE;
        NetworkCallBack callBack = new NetworkCallBack(this);
        // The callback must be published before the environment lookup, which reads its context
        // from this callback.
        NetworkConfig.callBack = callBack;
        // A missing "network_environment_type" preference falls back to "1", so a fresh install
        // uses the default environment.
        String environmentType = j_2.a(callBack.getContext()).getString("network_environment_type", "1");
        // Environment type "1" (the default) is compared ignoring case
        NetworkConfig.isDefaultEnvironment = d.c("1", environmentType, true);
        HttpConfigManager.Config config = new HttpConfigManager.Config();
        RequestInterceptor interceptor = new RequestInterceptor();
        config.interceptors.add(interceptor);
        config.interceptorClass = RequestInterceptor.class;
        // The config is fully populated with its interceptor before being handed to the manager.
        HttpConfigManager.getInstance().config = config;
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setOnAdaptListener(new AppAdaptListener());
        // Initialise the router once, then look up its interceptor service
        if (!a_2.b) {
            // Router state is set up before the interceptor service is looked up, because the
            // lookup goes through that router.
            initRouter(this);
            a_2.b = true;
            if (a_2.b) {
                a.b.a.a.e.c.g_3 = (InterceptorService) a_2.b().a("/arouter/service/interceptor").b();
            }
            a.b.a.a.d.e.b logger = a.b.a.a.e.c.a_5;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Context applicationContext = getApplicationContext();
        // The image manager is created lazily with a double check under the class lock, so
        // concurrent callbacks build only one instance.
        if (ImageManager.instance == null) {
            synchronized (ImageManager.class) {
                if (ImageManager.instance == null) {
                    ImageManager.instance = new ImageManager(applicationContext, null);
                }
            }
        }
        ImageManager manager = ImageManager.instance;
        Context context = manager.context;
        // Clear the image caches unless the held context is a destroyed activity
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
            a.d.a.b glide = a.d.a.b.b(manager.context);
            a.d.a.r.j_2.a();
            ((a.d.a.r.g_2) glide.d).e(0L);
            glide.c.b();
            glide.g.b();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Context applicationContext = getApplicationContext();
        if (ImageManager.instance == null) {
            synchronized (ImageManager.class) {
                if (ImageManager.instance == null) {
                    ImageManager.instance = new ImageManager(applicationContext, null);
                }
            }
        }
        ImageManager manager = ImageManager.instance;
        Context context = manager.context;
        // This uses the same destroyed-activity guard as onLowMemory, then passes the trim level
        // through unchanged.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
            a.d.a.b.b(manager.context).d(level);
        }
    }

    private final void initRouter(MyApplication application) {
        a_2.c_3 = a.b.a.a.e.c.a_5;
        // The router's application, flag and handler are written together under its class lock.
        synchronized (a.b.a.a.e.c.class) {
            a.b.a.a.e.c.f = application;
            g.x.f_2.k(application, a.b.a.a.e.c.d);
            a.b.a.a.e.c.c = true;
            // The handler is bound to the main looper, so work posted through it runs on the UI
            // thread.
            a.b.a.a.e.c.e = new Handler(Looper.getMainLooper());
        }
    }
}
