/*
 * The positive-button handler for the missing-permission dialog, which opens the system
 * app-details settings screen for the activity's own package.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequest request;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI tells the settings screen which app to show.
        intent.setData(Uri.parse("package:" + request.activity.getPackageName()));
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen off the back stack and out
        // of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The activity's onActivityResult receives request code 2048 when the user returns.
        request.activity.startActivityForResult(intent, 2048);
    }

    public SettingsClickListener( PermissionRequest permissionRequest) {
        super();
        this.request = permissionRequest;
    }
}
