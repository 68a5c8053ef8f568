/*
 * Sets an activity's status bar colour and darkens a colour by scaling its red, green and blue
 * channels toward zero.
 */
package app.color;

import android.app.Activity;

public final class ColorUtil {

    /**
     * Paints the activity's status bar in the given colour.
     */
    public final void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public final int applyShade(int color, int shade) {
        if (shade == 0) return color;
        int red = color >> 16 & 255;
        int green = color >> 8 & 255;
        int blue = color & 255;
        // The scale factor is 1 - shade/255. For example, shade 51 gives 0.8, so red 200 becomes
        // (int)(160 + 0.5) = 160.
        float f = 1 - (float) shade / 255;
        red = (int) ((float) red * f + 0.5);
        green = (int) ((float) green * f + 0.5);
        blue = (int) ((float) blue * f + 0.5);
        // Alpha is forced to opaque, although shade 0 returns the input unchanged, alpha included.
        return 255 << 24 | red << 16 | green << 8 | blue;
    }

}
