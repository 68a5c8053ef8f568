/*
 * Reports a view property animation's lifecycle through the ButtonToggler.animating flag, which
 * stays true from start until end or cancel. When the animation ends it also hides the view with
 * GONE.
 */
package app.ui.refresh;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class HideAnimatorListener extends ViewPropertyAnimatorListenerAdapter
{
    public final ButtonToggler toggler;

    /**
     * The view ends GONE. Every callback keeps toggler.animating in step with the animation.
     */
    @Override
    public void onAnimationEnd(View view)
    {
        view.setVisibility(View.GONE);
        this.toggler.animating = false;
    }

    @Override
    public void onAnimationStart(View view)
    {
        this.toggler.animating = true;
    }

    @Override
    public void onAnimationCancel(View view)
    {
        // A cancelled animation clears the flag but leaves the view's visibility as it is.
        this.toggler.animating = false;
    }

    public HideAnimatorListener(ButtonToggler toggler)
    {
        super();
        this.toggler = toggler;
    }
}
