/*
 * Serves the viewer fragment's pictures list as ViewPager pages, reading it on every call so the
 * count and pages follow its current contents.
 */
package app.attachment.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PictureViewerPagerAdapter extends FragmentPagerAdapter {
    public final ShowPhotoFragment fragment;

    @Override
    public Fragment getItem(int i) {
        // A null entry throws NullPointerException when its page is requested.
        Fragment fragment = (Fragment) this.fragment.pictures.get(i);
        if (fragment != null) {
            return fragment;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public int getCount() {
        return this.fragment.pictures.size();
    }

    public PictureViewerPagerAdapter(ShowPhotoFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }
}
