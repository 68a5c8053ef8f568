package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rallarex.common.photoview.ZoomImageView;

import j.l.c.g_2;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomImageView imageView;

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (e == null) {
            g_2.g("e");
            throw null;
        }
        float x = e.getX();
        float y = e.getY();
        // Below midScale the view zooms in. Otherwise it zooms back to minScale.
        if (ZoomImageView.getScaleOf(imageView) < imageView.midScale) {
            // A second double tap during an animation is swallowed, so animators never overlap.
            if (imageView.isAnimating) return true;
            imageView.isAnimating = true;
            // The first step runs after 16 ms, roughly one frame.
            imageView.postDelayed(imageView.new ZoomAnimator(imageView.midScale, x, y), 16);
        } else {
            if (imageView.isAnimating) return true;
            imageView.isAnimating = true;
            imageView.postDelayed(imageView.new ZoomAnimator(imageView.minScale, x, y), 16);
        }
        return true;
    }

    public ZoomGestureListener(ZoomImageView imageView) {
        this.imageView = imageView;
    }

}
