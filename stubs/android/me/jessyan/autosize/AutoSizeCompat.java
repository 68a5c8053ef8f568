// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served on Maven Central):
// screen-density adaptation to a design width. The app declares no design size, so the stand-in keeps
// the device's own density, which is what the library does for screens it does not adapt.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        // No design width is configured: the resources keep the device density.
    }
}
