/*
 * Holds a ProgressView set from outside, and changes that view's visibility or animates its fill
 * toward a percentage.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives a ProgressView: shows, hides and animates it to a percentage.
 */
public final class ProgressController {
    public ProgressView view;

    public void reset() {
        view.progress = 0f;
        view.invalidate();
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void setProgress(int percent) {
        // Animates from the bar's current fraction to percent/100, e.g. 40 becomes 0.4; the
        // listener receives each animation frame.
        ValueAnimator animator = ValueAnimator.ofFloat(view.progress, percent / 100f);
        animator.addUpdateListener(new ProgressAnimationListener(view));
        animator.start();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
