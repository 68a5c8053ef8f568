package app.ui.refresh;

import android.view.View;

import g.h.j.v;

public final class HideAnimatorListener extends v
{
    public final ButtonToggler toggler;

    /**
     * Visibility 8 is GONE. Every callback keeps toggler.animating in step with the animation.
     */
    @Override
    public void a(View view)
    {
        view.setVisibility(8);
        this.toggler.animating = false;
    }

    @Override
    public void b(View view)
    {
        this.toggler.animating = true;
    }

    @Override
    public void c(View view)
    {
        this.toggler.animating = false;
    }

    public HideAnimatorListener(ButtonToggler toggler)
    {
        super();
        this.toggler = toggler;
    }
}
