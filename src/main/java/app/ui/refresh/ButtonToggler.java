package app.ui.refresh;

import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ButtonToggler
{
    public ImageButton button;
    public final FastOutSlowInInterpolator animator;
    public boolean animating;

    public ButtonToggler(ImageButton _child)
    {
        super();
        this.animator = new FastOutSlowInInterpolator();
        this.button = _child;
    }

    /**
     * The view is made visible before animating so the change is drawn. This acts
     * on the argument, not the button field.
     */
    public final void fadeOut(ImageButton child)
    {
        child.setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(child);
        anim.translationY(0.0F);
        anim.setInterpolator(this.animator);
        anim.setListener(null);
        anim.start();
    }


}
