/*
 * Reacts to selection events on invoice detail rows. onItemSelected deletes the row's record on
 * the server. For invoice type V101 it sends deleteAnnex with the invoice id and uses
 * CreatedBillCallback. For any other type it sends deleteReimbursement and uses
 * CreatedBillRetryCallback. Both requests go out only when checkNetwork returns false and the
 * index is inside the view model's details adapter. onItemDeselected instead opens the invoice
 * fragment with the row's element in a Bundle.
 */
package app.attachment.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.FragmentUtil;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.selection.ItemSelectionListener;
import app.invoice.detail.adapter.InvoiceDetailsAdapter;
import app.invoice.detail.CreatedBillCallback;
import app.invoice.detail.CreatedBillRetryCallback;
import app.invoice.detail.InvoiceDetailsViewModel;
import app.model.invoice.InvoiceKind;

import com.velvora.invoice.manager.R;
import com.rallarex.ui.main.model.InvoiceDetailsElements;

import io.reactivex.Observable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceSwipeListener implements ItemSelectionListener {
  public final BillDetailsFragment fragment;
  public final RecyclerView.Adapter adapter;

  @Override
  public void onItemSelected(int index) {
    if (index < 0) {
      return;
    }

    // The type code is read from this listener's adapter, while the bounds check below uses the
    // view model's details adapter, so index must be valid in both.
    int invoiceTypeCode = ((InvoiceDetailsElements) ((ArrayList) ((InvoiceDetailsAdapter)this.adapter).getItems()).get(index))
        .getInvoiceTypeCode();
    if (invoiceTypeCode == InvoiceKind.V101.code) {
      long invoiceId = ((InvoiceDetailsElements) ((ArrayList) ((InvoiceDetailsAdapter)this.adapter).getItems()).get(index)).getInvoiceId();
      InvoiceDetailsViewModel viewModel = this.fragment.getDetailsViewModel();
      // The id is sent as its decimal text; for example, 42 becomes "42".
      String invoiceIds = String.valueOf(invoiceId);
      if (!viewModel.checkNetwork()) {
        BaseRecyclerAdapter detailLiveData = viewModel.getDetailsAdapter();
        Integer size;
        if (detailLiveData != null) {
          size = ((ArrayList) detailLiveData.getItems()).size();
        } else {
          size = null;
        }
        // A null details adapter throws a NullPointerException rather than skipping the request.
        if (size == null) {
          Intrinsics.throwNpe();
        }

        // An index at or past the details list size sends nothing.
        if (size.intValue() > index) {
          Observable request = ApiClient.createService(ApiService.class, viewModel.getAccessToken()).deleteAnnex(invoiceIds);
          request.compose(ApiClient.getInstance().applySchedulers(new CreatedBillCallback(viewModel)));
        }
      }
    } else {
      // This branch differs from the V101 branch only in the endpoint and the callback.
      long invoiceId = ((InvoiceDetailsElements) ((ArrayList) ((InvoiceDetailsAdapter)this.adapter).getItems()).get(index)).getInvoiceId();
      InvoiceDetailsViewModel viewModel = this.fragment.getDetailsViewModel();
      String invoiceIds = String.valueOf(invoiceId);
      if (!viewModel.checkNetwork()) {
        BaseRecyclerAdapter detailLiveData = viewModel.getDetailsAdapter();
        Integer size;
        if (detailLiveData != null) {
          size = ((ArrayList) detailLiveData.getItems()).size();
        } else {
          size = null;
        }
        if (size == null) {
          Intrinsics.throwNpe();
        }

        if (size.intValue() > index) {
          Observable request = ApiClient.createService(ApiService.class, viewModel.getAccessToken()).deleteReimbursement(invoiceIds);
          request.compose(ApiClient.getInstance().applySchedulers(new CreatedBillRetryCallback(viewModel)));
        }
      }
    }

  }

  @Override
  public void onItemDeselected(int index) {
    if (index < 0) {
      return;
    }

    Bundle bundle = new Bundle();
    // The row's element is passed on as a Parcelable; the cast throws if it is not one.
    bundle.putParcelable("invoiceDetailsElements", (Parcelable)((ArrayList) ((InvoiceDetailsAdapter)this.adapter).getItems()).get(index));
    BillDetailsFragment detailsFragment = this.fragment;
    FragmentUtil navigator = detailsFragment.getFragmentUtil();
    FragmentActivity activity = detailsFragment.requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "requireActivity().supportFragmentManager");
    // This opens getInvoiceFragment, not the invoice page fragment that a tap on the row opens;
    // requireActivity above needs the fragment to be attached.
    navigator.addFragmentTo(fragmentManager, this.fragment.getInvoiceFragment(), true, R.id.fragment_container, bundle);
  }

  public InvoiceSwipeListener(RecyclerView.Adapter adapter, BillDetailsFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }
}
