/*
 * Opens the fragment's delete dialog when a bill row is long-pressed, but only for rows whose
 * state code is neither WaitingReviewed nor Passed. Before showing the dialog it writes the
 * pressed position into the shared IntRef, which DeleteConfirmListener later reads, so that write
 * must come first.
 */
package app.bill.listener;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.invoice.detail.adapter.InvoiceKeyAdapter;
import app.model.invoice.ReviewStatus;
import app.ui.listener.OnItemLongClickListener;

import com.rallarex.ui.main.model.InvoiceKeyElements;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * 删除项长按监听
 */
public final class DeleteItemLongClickListener implements OnItemLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final BillListFragment fragment;
    public final Ref.IntRef owner;

    public DeleteItemLongClickListener(RecyclerView.Adapter adapter, BillListFragment fragment,
                                       Ref.IntRef owner) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(int position, View view) {
        // Example: a row in Passed state is ignored, so no position is stored and no dialog
        // appears.
        if (ReviewStatus.WaitingReviewed.code != ((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getStateCode()
                && ReviewStatus.Passed.code != ((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getStateCode()) {
            this.owner.element = position;
            Dialog dialog = this.fragment.deleteDialog;
            if (dialog != null) {
                dialog.show();
            } else {
                // If deleteDialog has not been assigned yet, this throws the
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("deleteDialog");
                throw null;
            }
        }
        // Returns true in every case, so the long press counts as handled even when no dialog
        // opens.
        return true;
    }
}
