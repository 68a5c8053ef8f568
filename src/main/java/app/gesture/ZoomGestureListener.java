/*
 * On a double tap, animates a ZoomImageView around the tap point. It zooms to the mid scale when
 * the current scale is below it, and back to the minimum scale otherwise.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rallarex.common.photoview.ZoomImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomImageView imageView;

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
        float x = e.getX();
        float y = e.getY();
        // For example, scale 1.0 with mid 2.0 zooms in to 2.0, and any scale at or above mid
        // returns to the minimum.
        if (imageView.getScale() < imageView.getMidScale()) {
            if (imageView.isAnimating()) return true;
            // The animating flag is set before the ZoomAnimator is posted 16 ms later, so another
            // double tap in the meantime returns early. The method returns true in every case,
            // which consumes the event.
            imageView.setAnimating(true);
            imageView.postDelayed(imageView.new ZoomAnimator(imageView.getMidScale(), x, y), 16);
        } else {
            if (imageView.isAnimating()) return true;
            imageView.setAnimating(true);
            imageView.postDelayed(imageView.new ZoomAnimator(imageView.getMinScale(), x, y), 16);
        }
        return true;
    }

    public ZoomGestureListener(ZoomImageView imageView) {
        this.imageView = imageView;
    }

}
