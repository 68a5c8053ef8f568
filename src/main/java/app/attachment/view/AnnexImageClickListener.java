/*
 * Handles a tap on an annex row. It moves the adapter's selection to the tapped row and asks the
 * presenter to load that row's image. It then sets both the new row and the previously selected
 * row again so the adapter rebinds them. The old selection is kept in the fragment's
 * previousPosition between taps.
 */
package app.attachment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.config.ApiClient;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.listener.OnItemChildClickListener;
import app.invoice.detail.adapter.AnnexListAdapter;
import app.invoice.detail.InvoiceAnnexPresenter;

import com.rallarex.ui.main.model.getAnnex.AnnexElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnnexImageClickListener implements OnItemChildClickListener {
  public final AddAttachmentFragment fragment;
  public final RecyclerView.Adapter adapter;

  @Override
  public void onItemChildClick(int position, View child) {
    AnnexListAdapter annexAdapter = (AnnexListAdapter) this.adapter;
    // remember the previous selection so both rows get refreshed below
    this.fragment.previousPosition = annexAdapter.selectedPosition;
    annexAdapter.selectedPosition = position;
    // position must be a valid index into the adapter's items, or ArrayList.get throws.
    String url = ((AnnexElement) ((ArrayList) annexAdapter.getItems()).get(position)).getImgPath();
    if (url != null) {
      InvoiceAnnexPresenter viewModel = this.fragment.viewModel;
      if (viewModel != null) {
        // The row's imgPath is appended to the files host and passed through serverUrl before
        // loading; a row with a null imgPath loads nothing but still moves the selection.
        viewModel.loadPicture(ApiClient.serverUrl(Intrinsics.stringPlus(ApiClient.getInstance() != null ? "https://files.example" : null, url)));
      }
    }

    BaseRecyclerAdapter selectedAdapter = (AnnexListAdapter) this.adapter;
    // The tapped row and then the previous row are each set again with their own item;
    // previousPosition holds whatever selectedPosition was before this tap and must also be a
    // valid index.
    selectedAdapter.setItem(((ArrayList) selectedAdapter.getItems()).get(position), position);
    BaseRecyclerAdapter previousAdapter = (AnnexListAdapter) this.adapter;
    List items = previousAdapter.getItems();
    int previous = this.fragment.previousPosition;
    previousAdapter.setItem(((ArrayList) items).get(previous), this.fragment.previousPosition);
  }

  public AnnexImageClickListener(RecyclerView.Adapter adapter, AddAttachmentFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }
}
