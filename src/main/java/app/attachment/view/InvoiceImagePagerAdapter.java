/*
 * Serves the fragment's pictureItems as ViewPager pages, reading the list on every call so the
 * page count and content follow its current state.
 */
package app.attachment.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceImagePagerAdapter extends FragmentPagerAdapter {
    public final InvoicePageFragment fragment;

    @Override
    public Fragment getItem(int i) {
        // Entries are cast to Fragment; a null entry throws NullPointerException when the pager
        // requests that page.
        Fragment fragment = (Fragment) this.fragment.pictureItems.get(i);
        if (fragment != null) {
            return fragment;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public int getCount() {
        return this.fragment.pictureItems.size();
    }

    public InvoiceImagePagerAdapter(InvoicePageFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }
}
