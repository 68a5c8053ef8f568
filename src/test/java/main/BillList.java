package main;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bill.listener.BillListFragment;
import app.invoice.detail.BillListPresenter;

import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceKeyElements;
import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;

/** The bill list page of the main screen, driven as a user does. */
final class BillList {
    final AppStart app;
    final MainActivity main;
    final BillListFragment fragment;
    final RecyclerView list;

    BillList(AppStart app) {
        this.app = app;
        this.main = (MainActivity) app.current();
        // The bill list is the main screen's first fragment.
        this.fragment = (BillListFragment) main.fragments[0];
        this.list = fragment.requireView().findViewById(R.id.recycler_view);
    }

    BillListPresenter presenter() {
        // The presenter comes from a static accessor taking the fragment.
        return BillListFragment.getViewModel(fragment);
    }

    /** The bill names the list holds, in order. */
    List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the presenter's data, not the views; shownName reads what a row displays.
        for (InvoiceKeyElements row : presenter().pageData.getItems()) {
            names.add(row.getBillName());
        }
        return names;
    }

    /** Waits until the list holds that many bills. */
    void waitForRows(int count) {
        app.waitFor(count + " rows", () -> presenter().pageData.getItemCount() == count);
    }

    /** The name shown in a row. */
    String shownName(int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.tv_Type)).getText().toString();
    }

    /** Opens a filter (the month or state tab), turns its wheel to the option and confirms. */
    void filter(int tab, String option) {
        fragment.requireView().findViewById(tab).performClick();
        // The filter dialog opens asynchronously, so its items are only read once it shows.
        app.waitFor("the filter", () -> fragment.filterDialog.dialog.isShowing());
        List<String> items = fragment.filterDialog.items;
        // The option must equal an item exactly.
        int index = items.indexOf(option);
        assertTrue(option + " among " + items, index >= 0);
        Screens.turn(fragment.filterDialog.getWheelView(), index);
        // Confirms after the wheel is turned, then idles so the new query goes out.
        fragment.filterDialog.dialog.findViewById(R.id.btn_pick_ok).performClick();
        AppStart.idle();
    }

    /** A bill of the account on the server, made from its organization's first template. */
    static ServerState.Bill bill(ServerState state, String name, String billTime, int billState) {
        // The account must already exist under Screens.PHONE.
        ServerState.Account me = state.accounts.get(Screens.PHONE);
        ServerState.Bill bill = state.addBill(me, state.templatesOf(me.orgId).get(0), name, billTime, "");
        // The state is set after the bill is added, mapped through ServerState.billState.
        bill.reimbursementState = ServerState.billState(billState);
        return bill;
    }
}
