/*
 * Wraps an activity and a PermissionCallback. onStart finds the callback's permissions that have
 * not been granted and passes them to onResult, or calls onFinish when none are missing.
 * onRequestPermissionsResult then turns the returned grant codes into onPermissionDenied or
 * onFinish. showMissingPermissionDialog offers the app settings screen through
 * SettingsClickListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {

    public Activity activity;
    public PermissionCallback callback;

    public PermissionRequest(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Callers use this to match an incoming permission result to this request.
     */
    public int getRequestCode() {
        return callback.getRequestCode();
    }

    /**
     * Asks for the permissions not granted yet; with none missing the request finishes at once.
     */
    public void onStart() {
        callback.onRequestStart();
        List<String> missing = new ArrayList<>();
        for (String permission : callback.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission array also ends here, so onFinish runs with no request made.
        if (missing.isEmpty()) {
            callback.onFinish();
        } else {
            callback.onResult(missing.toArray(new String[0]));
        }
    }

    public void onRequestPermissionsResult(int[] grantResults) {
        // A single refusal is enough: onPermissionDenied runs once and onFinish is skipped. An
        // empty results array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
                return;
            }
        }
        callback.onFinish();
    }

    /**
     * Explains that permissions are missing and offers the app's settings screen.
     */
    public void showMissingPermissionDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.permission_settings, new SettingsClickListener(this))
                .show();
    }

}
