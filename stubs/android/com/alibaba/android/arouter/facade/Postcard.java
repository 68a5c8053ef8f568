// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route path and the transition to
// play; navigation() starts the activity routed under the path (see ARouter in this folder).
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the routed activity from the given context, or from the application when null. */
    public Object navigation(Context context) {
        // Only activities are routed: a fragment or provider path gives null here, where ARouter
        // returns an instance.
        String activity = ARouter.activityFor(path);
        if (activity == null) {
            Log.w("ARouter", "There's no route matched! Path = [" + path + "]");
            return null;
        }
        Context from = context == null ? ARouter.application() : context;
        Intent intent = new Intent().setClassName(from, activity);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (from instanceof Activity && enterAnim != -1 && exitAnim != -1) {
            ((Activity) from).overridePendingTransition(enterAnim, exitAnim);
        }
        return null;
    }
}
