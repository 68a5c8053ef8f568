// Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan:autosize, not served): the screen size
// in pixels.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Width and height of the display, in pixels. */
    public static int[] getScreenSize(Context context) {
        Point size = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getSize(size);
        return new int[]{size.x, size.y};
    }
}
