package main;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bill.listener.BillListFragment;
import app.invoice.detail.BillListPresenter;

import com.contrarywind.view.WheelView;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceKeyElements;
import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerState;
import support.AppStart;

/** The bill list page of the main screen, driven as a user does. */
final class BillList {
    final AppStart app;
    final MainActivity main;
    final BillListFragment fragment;
    final RecyclerView list;

    BillList(AppStart app) {
        this.app = app;
        this.main = (MainActivity) app.current();
        this.fragment = (BillListFragment) main.fragments[0];
        this.list = fragment.requireView().findViewById(R.id.recycler_view);
    }

    BillListPresenter presenter() {
        return BillListFragment.getViewModel(fragment);
    }

    /** The bill names the list holds, in order. */
    List<String> names() {
        List<String> names = new ArrayList<>();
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
        return ((TextView) MainScreen.row(list, position).findViewById(R.id.tv_Type)).getText().toString();
    }

    /** Opens a filter (the month or state tab), turns its wheel to the option and confirms. */
    void filter(int tab, String option) {
        fragment.requireView().findViewById(tab).performClick();
        app.waitFor("the filter", () -> fragment.filterDialog.dialog.isShowing());
        List<String> items = fragment.filterDialog.items;
        int index = items.indexOf(option);
        assertTrue(option + " among " + items, index >= 0);
        turn(fragment.filterDialog.getWheelView(), index);
        fragment.filterDialog.dialog.findViewById(R.id.btn_pick_ok).performClick();
        AppStart.idle();
    }

    /** Turns a wheel by dragging it, one item at a time, until index is selected. */
    static void turn(WheelView wheel, int index) {
        AppStart.idle();
        // The shortest drag that moves the wheel moves it by one item.
        float distance = 2;
        while (wheel.getCurrentItem() != index && distance < 500) {
            int before = wheel.getCurrentItem();
            drag(wheel, before < index ? distance : -distance);
            if (wheel.getCurrentItem() == before) {
                distance += 2;
            }
        }
        assertTrue("the wheel reached item " + index, wheel.getCurrentItem() == index);
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** A bill of the account on the server, made from its organization's first template. */
    static ServerState.Bill bill(ServerState state, String name, String billTime, int billState) {
        ServerState.Account me = state.accounts.get(MainScreen.PHONE);
        ServerState.Bill bill = state.addBill(me, state.templatesOf(me.orgId).get(0), name, billTime, "");
        bill.reimbursementState = ServerState.billState(billState);
        return bill;
    }
}
