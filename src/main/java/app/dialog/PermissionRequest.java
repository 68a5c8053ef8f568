package app.dialog;

import android.app.Activity;

/**
 * Pairs the activity that asks for permissions with the callback that receives the outcome.
 */
public final class PermissionRequest {

    public Activity activity;
    public PermissionCallback callback;

    public PermissionRequest(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
