/*
 * Shows fragments in a container, using the fragment's class name as both its tag and its
 * back-stack name. If an entry with that name is already on the back stack, the code pops back to
 * it and shows nothing new. resetStack pops one entry.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentUtil {

    public final void addFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBack,
                                  int containerId) {
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        // Passing null arguments leaves any arguments already set on the fragment unchanged.
        addFragmentTo(fragmentManager, fragment, addToBack, containerId, null);
    }

    public final void addFragmentTo(FragmentManager fragmentManager, Fragment frag, boolean addToBack,
                               int containerId, Bundle args) {
        if (frag == null) {
            Intrinsics.checkNotNullParameter(frag, "fragment");
            throw null;
        }

        if (args != null) {
            frag.setArguments(args);
        }

        String fragmentName = frag.getClass().getName();

        // Flag 0 pops only the entries above the named one and keeps the named one on top. A true
        // result means it was found, so no transaction is built, although args have already been
        // set on frag by then.
        if (fragmentManager.popBackStackImmediate(fragmentName, 0)) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");

        if (addToBack) {
            // This name is what popBackStackImmediate looks up on a later call for the same
            // fragment class.
            transaction.addToBackStack(fragmentName);
        }

        // This check runs after the transaction begins but before replace, so a zero id throws and
        // the transaction is never committed.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }

        // The fragment replaces what the container shows, and the transaction is committed.
        transaction.replace(containerId, frag, fragmentName);
        transaction.commit();
    }

    public final void resetStack(Context context,FragmentManager fragmentManager) {
        // A null manager requires context to be an AppCompatActivity, or the cast throws
        // ClassCastException.
        if(fragmentManager==null)
            fragmentManager=((AppCompatActivity)context).getSupportFragmentManager();
        // enqueue a back stack pop
        fragmentManager.popBackStack();
    }
}
