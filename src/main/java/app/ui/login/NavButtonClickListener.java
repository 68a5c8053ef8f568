package app.ui.login;

import a.i.a.a.a_2;

import android.util.SparseArray;
import android.view.View;

/**
 * Guide button handler whose target must be the guide controller; its mode is fixed at
 * construction.
 */
public final class NavButtonClickListener implements View.OnClickListener {
    // 0 closes the guide, 1 moves on to the next guide page
    public final int which;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = which;
        if (i != 0) {
            a_2 page = null;
            if (i != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            a.i.a.a.b controller = (a.i.a.a.b) (a.i.a.a.h.a_2) target;
            // Index of the current page key plus one; past the last page valueAt throws and the
            // catch leaves page null.
            int nextIndex = controller.a.indexOfKey(controller.c) + 1;
            SparseArray<a_2> pages = controller.a;
            try {
                page = pages.valueAt(nextIndex);
            } catch (Exception e) {
                // no page after the current one
            }
            if (page != null) {
                controller.b(page);
                a.i.a.a.c guideFragment = controller.b;
                // The old content is cleared before the new page view is added, so only one page
                // shows.
                guideFragment.l0.removeAllViews();
                guideFragment.l0.addView(guideFragment.o0);
                guideFragment.M0();
                // The current key moves to the new page before the listener runs, so b() sees the
                // new page id.
                int key = controller.c = controller.a.keyAt(nextIndex);
                a.i.a.a.b.b_2 listener = controller.d;
                if (listener != null) {
                    listener.b(key, controller);
                }
            } else {
                g.m.b.c dialogFragment = controller.b;
                if (dialogFragment != null) {
                    // No further page, so the dialog is closed and the end callback runs, the same
                    // as mode 0.
                    dialogFragment.I0(true, false);
                }
                a.i.a.a.b.b_2 listener = controller.d;
                if (listener != null) {
                    listener.a();
                }
            }
            return;
        }
        a.i.a.a.b controller = (a.i.a.a.b) (a.i.a.a.h.a_2) target;
        g.m.b.c dialogFragment = controller.b;
        if (dialogFragment != null) {
            dialogFragment.I0(true, false);
        }
        a.i.a.a.b.b_2 listener = controller.d;
        if (listener != null) {
            listener.a();
        }
    }

    public NavButtonClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
