/*
 * Keeps the page counter in the invoice view model up to date as the picture pager changes page;
 * scroll events are ignored.
 */
package app.attachment.view;

import androidx.viewpager.widget.ViewPager;

import app.home.livedata.InvoiceDetailLiveData;
import app.invoice.detail.InvoicePageViewModel;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final InvoicePageFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        InvoicePageViewModel invoicePageViewModel = this.fragment.viewModel;
        InvoiceDetailLiveData<String> pageCounter = invoicePageViewModel != null ? invoicePageViewModel.getErrorLiveData() : null;
        if (pageCounter != null) {
            // Turns the zero-based position into a one-based label, e.g. position 2 of 5 pictures
            // gives "3/5"; nothing is written without a view model.
            pageCounter.setValue((position + 1) + "/" + this.fragment.pictureItems.size());
        }
    }

    public PageIndicatorListener(InvoicePageFragment fragment) {
        this.fragment = fragment;
    }
}
