package app.attachment.view;

import app.invoice.net.ApiClient;
import app.net.ApiService;
import app.invoice.net.rx.RxHelper;
import app.ui.adapter.BaseRecyclerAdapter;
import app.invoice.dialog.ExitDialogCallback;
import app.invoice.detail.AnnexRemoveCallback;
import app.invoice.detail.InvoiceAnnexPresenter;

import com.rallarex.ui.main.model.getAnnex.AnnexElement;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after the delete dialog closes. Only a true result leads to a delete request.
 */
public final class AnnexConfirmListener implements ExitDialogCallback {
  public final AddAttachmentFragment fragment;

  @Override
  public void onResult(boolean cancel) {
    if (cancel) {
      AddAttachmentFragment attachmentFragment = this.fragment;
      InvoiceAnnexPresenter viewModel = attachmentFragment.viewModel;
      if (viewModel != null) {
        int index = attachmentFragment.pendingIndex;
        // The request is sent only when checkNetwork returns false.
        if (!viewModel.checkNetwork()) {
          BaseRecyclerAdapter annexAdapter = viewModel.annexAdapter;
          i.a.f_2 observer = null;
          Integer size;
          if (annexAdapter != null) {
            size = ((ArrayList) annexAdapter.getItems()).size();
          } else {
            size = null;
          }
          if (size == null) {
            Intrinsics.throwNpe();
          }
          // The index stored by the long press is checked against the current list, because the
          // list can shrink before the user confirms.
          if (size.intValue() > index) {
            BaseRecyclerAdapter items = viewModel.annexAdapter;
            AnnexElement element;
            String reimbId;
            // A missing element or reimbursement id sends an empty id to deleteAnnex.
            if (items == null || (element = (AnnexElement) ((ArrayList) items.getItems()).get(index)) == null
                || (reimbId = element.getReimbId()) == null) {
              reimbId = "";
            }
            i.a.d request = ApiClient.createService(ApiService.class, viewModel.appContext).deleteAnnex(reimbId);
            RxHelper helper = ApiClient.getInstance();
            // With no RxHelper instance, the request is subscribed with a null observer.
            request.b(helper != null ? helper.applySchedulers(new AnnexRemoveCallback(viewModel, index)) : observer);
          }
        }
      }
    }
  }

  public AnnexConfirmListener(AddAttachmentFragment fragment) {
    this.fragment = fragment;
  }
}
