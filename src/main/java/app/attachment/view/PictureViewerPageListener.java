/*
 * Updates the photo viewer's count label when the pager settles on a page; scroll callbacks do
 * nothing.
 */
package app.attachment.view;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class PictureViewerPageListener implements ViewPager.OnPageChangeListener {
    public final ShowPhotoFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TextView textView = this.fragment.pictureCountView;
        if (textView != null) {
            // Shows a one-based label over the fragment's pictures list, e.g. position 0 of 3
            // shows "1/3"; skipped if the label view is missing.
            textView.setText((position + 1) + "/" + this.fragment.pictures.size());
        }
    }

    public PictureViewerPageListener(ShowPhotoFragment fragment) {
        this.fragment = fragment;
    }
}
