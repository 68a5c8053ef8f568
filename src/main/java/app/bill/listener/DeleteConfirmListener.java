package app.bill.listener;

import app.invoice.detail.BarCodeMsgCallback;
import app.invoice.detail.BillListPresenter;
import app.invoice.dialog.ExitDialog;
import app.network.ApiClient;
import app.net.ApiService;
import app.network.rx.SchedulerHelper;
import app.ui.adapter.BaseRecyclerAdapter;

import com.rallarex.ui.main.model.InvoiceKeyElements;

import j.l.c.l_2;

import java.util.ArrayList;

/**
 * 确认删除
 */
public final class DeleteConfirmListener implements ExitDialog.ExitDialogCallback {
    public final InvoiceListFragment fragment;
    public final l_2 holder;

    public DeleteConfirmListener(InvoiceListFragment fragment, l_2 holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onResult(boolean flag) {
        // Only a positive result acts. A holder value of -1 means no row was chosen.
        if (flag) {
            int position = this.holder.c;
            if (-1 != position) {
                BaseRecyclerAdapter<InvoiceKeyElements> adapter = InvoiceListFragment.getViewModel(this.fragment).adapter;
                if (adapter != null) {
                    // The position is looked up in the view model's adapter, so it must still
                    // index the same list the long press saw.
                    String bId = ((ArrayList<InvoiceKeyElements>) adapter.getItems()).get(position).getBId();
                    BillListPresenter viewModel = InvoiceListFragment.getViewModel(this.fragment);
                    // A null bid throws before any request is made.
                    if (null == bId) {
                        j.l.c.g_2.g("bid");
                        throw null;
                    } else if (!viewModel.rejectIfUnavailable()) {
                        i.a.d deleteBill = ApiClient.createService(ApiService.class, viewModel.accessToken).deleteBill(bId);
                        SchedulerHelper instance = ApiClient.getInstance();
                        // The response goes to a BarCodeMsgCallback bound to the view model. With
                        // no ApiClient instance, null is passed instead.
                        deleteBill.b(instance != null ? instance.applySchedulers(new BarCodeMsgCallback(viewModel)) : null);
                    }
                } else {
                    j.l.c.g_2.f();
                    throw null;
                }
            }
        }
    }
}
