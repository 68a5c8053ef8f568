/*
 * Wraps a native JPEG compressor and adds two helpers: one computes a downscale factor for a
 * bitmap against a target size, and one deletes a directory tree.
 */
package com.allevia.turbojpeg;

import android.graphics.Bitmap;

import java.io.File;

public final class TurboJpegUtils {

    public TurboJpegUtils() {
        // Must run before compress is called; System.loadLibrary ignores repeat loads, so creating
        // several instances is harmless.
        System.loadLibrary("compress");
    }


    public final native int compress(Bitmap bitmap, int quality, String tmFileName, boolean flag);


    /**
     * Starts from 7/8 of each side and lowers scale by 0.25 until either side times scale drops
     * below its target. For 1000x800 with a 400x400 target: 875 and 700 at scale 1, 656.25 and 525
     * at 0.75, 437.5 and 350 at 0.5, so it returns 0.5. A bitmap already within bounds gets 1.0.
     */
    public final float calculateInSampleSize(Bitmap bitmap, int reqWidth, int reqHeight) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float scale = 1.0F;
        if (height > reqHeight || width > reqWidth) {
            int scaledHeight = height * 7 / 8;
            int scaledWidth = width * 7 / 8;
            // 按 0.25 递减比例，直到任一边小于目标尺寸
            for (; scaledHeight * scale >= reqHeight && scaledWidth * scale >= reqWidth; scale -= 0.25F) {
            }
        }

        return scale;
    }

    /**
     * Deletes depth first, because File.delete cannot remove a directory that still has contents.
     */
    public final void deleteDirWithFile(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            int length = listFiles.length;

            for (int i = 0; i < length; ++i) {
                File file = listFiles[i];
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirWithFile(file);
                }
            }

            dir.delete();
        }

    }
}
