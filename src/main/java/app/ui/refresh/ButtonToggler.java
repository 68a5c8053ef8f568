package app.ui.refresh;

import android.widget.ImageButton;

import g.h.j.o_2;
import g.h.j.t;

public final class ButtonToggler
{
    public ImageButton button;
    public final g.n.a.a.a_2 animator;
    public boolean animating;

    public ButtonToggler(ImageButton _child)
    {
        super();
        this.animator = new g.n.a.a.a_2();
        this.button = _child;
    }

    /**
     * The view is made visible (0 is VISIBLE) before animating so the change is drawn. This acts
     * on the argument, not the button field.
     */
    public final void fadeOut(ImageButton child)
    {
        child.setVisibility(0);
        t anim = o_2.a(child);
        anim.i(0.0F);
        anim.d(this.animator);
        anim.e(null);
        anim.h();
    }


}
