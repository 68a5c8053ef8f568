/*
 * Acts on the answer from the confirm dialog that comes before an annex is removed. It reads the
 * row index that the long-click handler stored in the fragment's deletePosition. It then checks
 * the network and the list bounds through the fragment's presenter and sends a deleteAnnex request
 * for that row's reimbId. The response goes to an AnnexRemoveCallback built with the presenter and
 * the same row index.
 */
package app.attachment.view;

import app.net.config.ApiClient;
import app.net.ApiService;
import app.ui.adapter.BaseRecyclerAdapter;
import app.invoice.dialog.ExitDialog.ExitDialogCallback;
import app.invoice.detail.AnnexRemoveCallback;
import app.invoice.detail.InvoiceAnnexPresenter;

import com.rallarex.network.model.getbarcode.BarCodeBean;
import com.rallarex.ui.main.model.getAnnex.AnnexElement;

import io.reactivex.Observable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnnexConfirmListener implements ExitDialogCallback {
  public final AddAttachmentFragment fragment;

  @Override
  public void onResult(boolean cancel) {
    // A true answer starts the deletion; false does nothing.
    if (cancel) {
      AddAttachmentFragment attachmentFragment = this.fragment;
      InvoiceAnnexPresenter viewModel = attachmentFragment.viewModel;
      if (viewModel != null) {
        int index = attachmentFragment.deletePosition;
        // The request goes ahead only when checkNetwork returns false.
        if (!viewModel.checkNetwork()) {
          BaseRecyclerAdapter annexAdapter = viewModel.annexAdapter;
          Integer size;
          if (annexAdapter != null) {
            size = ((ArrayList) annexAdapter.getItems()).size();
          } else {
            size = null;
          }
          if (size == null) {
            Intrinsics.throwNpe();
          }
          // An index at or past the item count is dropped; for example, index 3 in a 3-item list
          // sends nothing.
          if (size.intValue() > index) {
            BaseRecyclerAdapter items = viewModel.annexAdapter;
            AnnexElement element;
            String reimbId;
            // If the adapter is missing, the element is null or its reimbId is null, the request
            // is still sent, with an empty id.
            if (items == null || (element = (AnnexElement) ((ArrayList) items.getItems()).get(index)) == null
                || (reimbId = element.getReimbId()) == null) {
              reimbId = "";
            }
            Observable<BarCodeBean> request = ApiClient.createService(ApiService.class, viewModel.getAccessToken()).deleteAnnex(reimbId);
            request.compose(ApiClient.getInstance().applySchedulers(new AnnexRemoveCallback(viewModel, index)));
          }
        }
      }
    }
  }

  public AnnexConfirmListener(AddAttachmentFragment fragment) {
    this.fragment = fragment;
  }
}
