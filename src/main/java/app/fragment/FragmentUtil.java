package app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import g.m.b.r;

import j.l.c.g_2;

public final class FragmentUtil {

    public final void addFragment(r fragmentManager, Fragment fragment, boolean addToBack,
                                  int containerId) {
        if (fragment == null) {
            g_2.g("fragment");
            throw null;
        }
        addFragmentTo(fragmentManager, fragment, addToBack, containerId, null);
    }

    public final void addFragmentTo(r fragmentManager, Fragment frag, boolean addToBack,
                               int containerId, Bundle args) {
        if (frag == null) {
            g_2.g("fragment");
            throw null;
        }

        if (args != null) {
            frag.A0(args);
        }

        // The class name is used both as the tag and as the back stack name.
        String fragmentName = frag.getClass().getName();

        // If an entry with this class name is already on the back stack, everything above it is
        // popped and nothing new is added.
        if (fragmentManager.Y(fragmentName, -1, 0)) return;

        g.m.b.a_2 transaction = new g.m.b.a_2(fragmentManager);
        g_2.b(transaction, "fragmentManager.beginTransaction()");

        if (addToBack) {
            transaction.c(fragmentName);
        }

        // This check runs after the back stack entry is named, but before the fragment is placed.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }

        // The transaction is committed with d(). It replaces nothing else and only adds this
        // fragment.
        transaction.f(containerId, frag, fragmentName, 2);
        transaction.d();
    }

    public final void resetStack(Context context,r fragmentManager) {
        // With no manager given, context must be the activity type cast here, or a
        // ClassCastException follows.
        if(fragmentManager==null)
            fragmentManager=((g.b.c.g_2)context).r();
        r.g_2 record = fragmentManager.new g_2(null, -1, 0);
        // enqueue a back stack pop
        fragmentManager.z(record, false);
    }
}
