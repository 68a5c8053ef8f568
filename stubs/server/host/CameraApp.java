// Stand-in for the camera app, a host program: registered on the Robolectric host for
// MediaStore.ACTION_IMAGE_CAPTURE; taking a picture writes the photo into the URI the request names
// (EXTRA_OUTPUT) and returns RESULT_OK to the requesting activity, as a camera app does.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.shadows.ShadowActivity;

public final class CameraApp {

    public static final ComponentName COMPONENT = new ComponentName("com.android.camera", "com.android.camera.Camera");

    /** Installs the camera on the host. */
    public static void install(Application app) {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(COMPONENT);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(COMPONENT, filter);
    }

    /** Answers the activity's open capture request with a photo; false when there is none. */
    public static boolean takePicture(Activity activity, byte[] jpeg) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            return false;
        }
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(jpeg);
        }
        // The result carries no "data" thumbnail, unlike a camera asked without EXTRA_OUTPUT.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        return true;
    }
}
