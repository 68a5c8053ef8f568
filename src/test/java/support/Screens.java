package support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.view.BillDetailsFragment;
import app.attachment.view.InvoicePageFragment;

import com.contrarywind.view.WheelView;
import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceDetailsElements;
import com.velvora.invoice.manager.R;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The steps a user takes on the app's screens: log in from the launcher, find a row or a text, tap, turn a wheel. */
public final class Screens {
    /**
     * logIn() types these; the example in StubServerRule adds an account with the same phone and
     * password.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    private Screens() {
    }

    /** Marks the first-run guide as seen, as for a user who has opened the app before. */
    public static void guideSeen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
    }

    /** Starts the app from its launcher (no account stored: the login screen), logs in and waits for the main screen. */
    public static AppStart logIn() {
        // This runs before launch because logIn() then asserts that the first screen is the login
        // screen.
        guideSeen();
        AppStart app = AppStart.launch();
        assertTrue("expected the login screen", app.current() instanceof LoginActivity);
        logIn(app, PHONE, PASSWORD);
        // Login finishes asynchronously, so waitFor polls until MainActivity is the activity on
        // top.
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
        app.settle();
        return app;
    }

    /** Types phone and password into the login screen on top and taps its button. */
    public static void logIn(AppStart app, String phone, String password) {
        LoginActivity login = (LoginActivity) app.current();
        RecyclerView rows = login.getBinding().recyclerView;
        // Row 0 is the phone field and row 1 the password field. row() scrolls each one into view
        // first, so neither needs to be on screen.
        field(rows, 0).setText(phone);
        field(rows, 1).setText(password);
        tap(login.getBinding().modifyButton);
    }

    /** On the main screen, taps the bill row showing that name and waits for the bill's page. */
    public static BillDetailsFragment openBill(AppStart app, String billName) {
        MainActivity main = (MainActivity) app.current();
        RecyclerView bills = main.fragments[0].requireView().findViewById(R.id.recycler_view);
        // This is a one-element array so the lambda can keep the position found on the try that
        // succeeded.
        int[] position = {-1};
        // The list may still be loading, so the search repeats until a row shows the name. Only
        // rows that are laid out are searched.
        app.waitFor("the bill in the list", () -> (position[0] = position(bills, billName)) >= 0);
        tap(row(bills, position[0]));
        // The fragment can be in the container before its view exists, and both the cast and a
        // later requireView() need the view.
        app.waitFor("the bill's page", () -> shown(main) instanceof BillDetailsFragment && shown(main).getView() != null);
        return (BillDetailsFragment) shown(main);
    }

    /** On the bill's page, taps the row of the invoice and waits for the invoice's page. */
    public static InvoicePageFragment openInvoice(AppStart app, BillDetailsFragment bill, long invoiceId) {
        MainActivity main = (MainActivity) app.current();
        // invoiceRow is asked again after the wait, because it returns -1 until the adapter has
        // the invoice's row.
        app.waitFor("the invoice's row", () -> invoiceRow(bill, invoiceId) >= 0);
        tap(row(bill.binding.recyclerView, invoiceRow(bill, invoiceId)));
        app.waitFor("the invoice's page", () -> shown(main) instanceof InvoicePageFragment && shown(main).getView() != null);
        return (InvoicePageFragment) shown(main);
    }

    /** The fragment on top in the main screen's fragment_container. */
    public static Fragment shown(MainActivity main) {
        // findFragmentById gives the fragment most recently added to that container, so after a
        // page opens this is the new page.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The binding of a fragment's view. */
    public static <T extends ViewDataBinding> T binding(Fragment fragment) {
        T binding = DataBindingUtil.getBinding(fragment.requireView());
        // A view with no data binding gives null here; the assert turns that into a test failure
        // instead of a later NullPointerException.
        assertNotNull(binding);
        return binding;
    }

    public static void tap(View view) {
        // performClick runs the listener at once. idle() then lets the work it posted run before
        // the caller looks at the screen.
        view.performClick();
        AppStart.idle();
    }

    /** The row view of an adapter position of a list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        // This idles first so pending adapter changes are applied, then idles again after
        // scrolling so the row is laid out. findViewHolderForAdapterPosition gives null for rows
        // that are not laid out.
        AppStart.idle();
        list.scrollToPosition(position);
        AppStart.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The input field of a form row. */
    public static EditText field(RecyclerView list, int position) {
        // This is null when the row has no et_field view.
        return row(list, position).findViewById(R.id.et_field);
    }

    /** The view below root that shows that text, or null. */
    public static View find(View root, String text) {
        // Only the whole, exact text matches, and contentEquals compares styled text by its
        // characters. The search is depth first, and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns a wheel by dragging it, one item at a time, until index is selected. */
    public static void turn(WheelView wheel, int index) {
        AppStart.idle();
        // The shortest drag that moves the wheel moves it by one item.
        float distance = 2;
        // The loop stops at index, or once the drag length reaches 500 px without moving the wheel
        // (for example at either end); the assert then fails. Example: a 2 px drag that leaves the
        // item unchanged is retried at 4 px, 6 px and so on, and the length that moved it is kept
        // for the next item.
        while (wheel.getCurrentItem() != index && distance < 500) {
            int before = wheel.getCurrentItem();
            // A positive dy drags upward, toward higher indexes; a negative one drags toward lower
            // indexes.
            float dy = before < index ? distance : -distance;
            long t = SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f;
            float y = wheel.getHeight() / 2f;
            // This is one gesture from the wheel's centre: down, move and up, 10 ms apart, all
            // sharing one down time.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - dy, 0));
            if (wheel.getCurrentItem() == before) {
                distance += 2;
            }
        }
        assertTrue("the wheel reached item " + index, wheel.getCurrentItem() == index);
    }

    /** The list position of the invoice's row on the bill's page, or -1. */
    private static int invoiceRow(BillDetailsFragment bill, long invoiceId) {
        // There is no adapter until the bill's details load; returning -1 lets waitFor retry.
        if (bill.getDetailsViewModel().getDetailsAdapter() == null) {
            return -1;
        }
        List<InvoiceDetailsElements> rows = bill.getDetailsViewModel().getDetailsAdapter().getItems();
        for (int i = 0; i < rows.size(); i++) {
            // Rows of layout type 0 are skipped even when their invoice id matches; the first
            // other matching row wins.
            if (rows.get(i).getInvoiceId() == invoiceId && rows.get(i).getLayoutType() != 0) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the row showing that text, or -1. */
    private static int position(RecyclerView list, String text) {
        // Only rows that have a view holder are searched, so a matching row off screen gives -1.
        AppStart.idle();
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return i;
            }
        }
        return -1;
    }
}
