/*
 * Copies each animated Float into the view's progress and redraws it, so the animator must produce
 * Float values.
 */
package app.ui.anim

import android.animation.ValueAnimator

class ProgressAnimationListener(val view: ProgressView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val t = animator.animatedValue as Float
        view.progress = t
        view.invalidate()
    }
}
