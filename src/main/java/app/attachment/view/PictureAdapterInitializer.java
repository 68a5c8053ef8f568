/*
 * Attaches the invoice picture adapter to the fragment's picture pager when run, moves to the
 * first page and seeds the page counter. The adapter arrives in a Kotlin Ref.ObjectRef, so it is
 * read from the holder at run time rather than at construction.
 */
package app.attachment.view;

import androidx.viewpager.widget.ViewPager;

import app.home.livedata.InvoiceDetailLiveData;
import app.invoice.detail.InvoicePageViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PictureAdapterInitializer implements Runnable {
    public final Ref.ObjectRef adapter;
    public final InvoicePageFragment fragment;

    @Override
    public final void run() {
        ViewPager viewPager = this.fragment.getBinding().picturePager;
        if (viewPager != null) {
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.pictureViewpager!!");
            // element must hold an InvoiceImagePagerAdapter by the time run executes, or the cast
            // throws.
            viewPager.setAdapter((InvoiceImagePagerAdapter) this.adapter.element);
            viewPager.setCurrentItem(0);
            InvoicePageViewModel invoicePageViewModel = this.fragment.viewModel;
            InvoiceDetailLiveData<String> pageCounter = invoicePageViewModel != null ? invoicePageViewModel.getErrorLiveData() : null;
            if (pageCounter != null) {
                // Matches PageIndicatorListener's format for page one, e.g. 4 pictures give "1/4".
                pageCounter.setValue("1/" + this.fragment.pictureItems.size());
                return;
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public PictureAdapterInitializer(InvoicePageFragment fragment, Ref.ObjectRef adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
