/*
 * Shows, as a toast on the main activity, the error message for the page the flipper currently
 * displays when the error area is tapped. The view model and binding are read from the fragment at
 * click time, not at construction.
 */
package app.attachment.view;

import android.view.View;
import android.widget.ViewFlipper;

import app.invoice.detail.InvoicePageViewModel;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.errorMessage.ErrorMessageModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageClickListener implements View.OnClickListener {
    public final InvoicePageFragment fragment;

    @Override
    public final void onClick(View view) {
        InvoicePageViewModel invoicePageViewModel = this.fragment.viewModel;
        List<ErrorMessageModel> errorMessages = invoicePageViewModel != null ? invoicePageViewModel.getErrorMessages() : null;
        if (errorMessages != null) {
            ViewFlipper viewFlipper = this.fragment.getBinding().flipper;
            Intrinsics.checkExpressionValueIsNotNull(viewFlipper, "binding.viewFlipper");
            // The flipper's displayed child index picks the message, so the list and the flipper's
            // children must share order; an index beyond the list throws.
            String msg = errorMessages.get(viewFlipper.getDisplayedChild()).getMsg();
            if (msg != null) {
                ((MainActivity) this.fragment.requireActivity()).showToast(msg);
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public ErrorMessageClickListener(InvoicePageFragment fragment) {
        this.fragment = fragment;
    }
}
