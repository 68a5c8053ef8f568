/*
 * Handles the answer from the delete confirmation dialog. On a confirmed answer it reads the row
 * position that DeleteItemLongClickListener stored in the shared IntRef and looks up that bill's
 * id in the presenter's page adapter. It then builds a deleteBill call through ApiService with the
 * presenter's access token. That call is composed with the ApiClient schedulers and a
 * BarCodeMsgCallback bound to the presenter.
 */
package app.bill.listener;

import app.invoice.detail.BarCodeMsgCallback;
import app.invoice.detail.BillListPresenter;
import app.invoice.dialog.ExitDialog;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.ui.adapter.BaseRecyclerAdapter;

import com.rallarex.network.model.getbarcode.BarCodeBean;
import com.rallarex.ui.main.model.InvoiceKeyElements;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * 确认删除
 */
public final class DeleteConfirmListener implements ExitDialog.ExitDialogCallback {
    public final BillListFragment fragment;
    public final Ref.IntRef holder;

    public DeleteConfirmListener(BillListFragment fragment, Ref.IntRef holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onResult(boolean flag) {
        if (flag) {
            // -1 means no row was selected, so a declined or stale dialog does nothing; any other
            // value is used as an index into the adapter's items.
            int position = this.holder.element;
            if (-1 != position) {
                BaseRecyclerAdapter<InvoiceKeyElements> adapter = BillListFragment.getViewModel(this.fragment).pageData;
                if (adapter != null) {
                    String bId = ((ArrayList<InvoiceKeyElements>) adapter.getItems()).get(position).getBId();
                    BillListPresenter viewModel = BillListFragment.getViewModel(this.fragment);
                    // A null bill id fails Kotlin's parameter check and throws, so no request is
                    // built.
                    if (null == bId) {
                        Intrinsics.checkNotNullParameter(null, "bid");
                        throw null;
                    } else if (!viewModel.isUnavailable()) {
                        Observable<BarCodeBean> deleteBill = ApiClient.createService(ApiService.class, viewModel.getAccessToken()).deleteBill(bId);
                        ApiClient instance = ApiClient.getInstance();
                        deleteBill.compose(instance != null ? instance.applySchedulers(new BarCodeMsgCallback(viewModel)) : null);
                    }
                } else {
                    // A missing page adapter throws NullPointerException instead of returning
                    // quietly.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
