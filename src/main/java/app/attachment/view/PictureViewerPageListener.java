package app.attachment.view;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class PictureViewerPageListener implements ViewPager.OnPageChangeListener {
    public final ShowPhotoFragment fragment;

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // The counter view is optional; with none, page changes update nothing.
        TextView textView = this.fragment.pictureCountView;
        if (textView != null) {
            // One-based, as "2/5" for position 1 of 5 pictures.
            textView.setText((i + 1) + "/" + this.fragment.pictures.size());
        }
    }

    public PictureViewerPageListener(ShowPhotoFragment fragment) {
        this.fragment = fragment;
    }
}
