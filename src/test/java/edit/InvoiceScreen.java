package edit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.attachment.view.BillDetailsFragment;
import app.attachment.view.BillDetailsFragment2;
import app.bill.listener.BillListFragment;
import app.invoice.detail.InvoiceDetailFragment;

import com.contrarywind.view.WheelView;
import com.rallarex.network.model.getInvoiceField.InvoiceFields;
import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceDetailsElements;
import com.velvora.invoice.manager.R;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ServerState;
import support.AppStart;

/** The app started from its launcher, logged in, with one invoice of a bill opened on its page. */
final class InvoiceScreen {
    static final String PHONE = "13900000000";
    static final String PASSWORD = "abc123";

    final AppStart app;
    final MainActivity main;
    final BillDetailsFragment2 page;

    private InvoiceScreen(AppStart app, MainActivity main, BillDetailsFragment2 page) {
        this.app = app;
        this.main = main;
        this.page = page;
    }

    static ServerState.Account account(ServerState state) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
        return state.addAccount(PHONE, PASSWORD, "王五");
    }

    /** A bill of the account from its organization's template of that type (1 travel, 2 expense). */
    static ServerState.Bill bill(ServerState state, ServerState.Account me, int type, String name) {
        for (ServerState.Template template : state.templatesOf(me.orgId)) {
            if (template.type == type) {
                return state.addBill(me, template, name, "2024-05", "");
            }
        }
        throw new AssertionError("no template of type " + type);
    }

    /** An ordinary VAT invoice (type 4) of the bill with its fields, amount and picture. */
    static ServerState.Invoice vatInvoice(ServerState state, ServerState.Bill bill, int examine) {
        ServerState.Invoice invoice = state.addInvoice(bill.bid, 4, "增值税普通发票", examine);
        put(invoice, "invoiceCode", "044001900111");
        put(invoice, "invoiceNumber", "12345678");
        put(invoice, "billingDate", "2024-05-06");
        put(invoice, "checkCode", "12345678901234567890");
        put(invoice, "amountTax", "100.00");
        put(invoice, "purchaserName", "某某科技有限公司");
        put(invoice, "salesName", "某某餐饮有限公司");
        invoice.invoiceCode = "044001900111";
        invoice.invoiceNumber = "12345678";
        invoice.billingDate = "2024-05-06";
        invoice.checkCode = "12345678901234567890";
        invoice.amountTax = "100.00";
        invoice.totalAmount = "100.00";
        invoice.trueAmount = "100.00";
        invoice.costType = "餐费";
        invoice.cause = "招待客户";
        invoice.imgPath = state.storeFile("invoice.jpg", "image/jpeg", jpeg(Color.RED));
        return invoice;
    }

    static void put(ServerState.Invoice invoice, String field, String value) {
        invoice.val.put(field, value);
    }

    static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Starts the app, logs in, opens the bill named billName and taps the invoice's row. */
    static InvoiceScreen open(String billName, long invoiceId) {
        AppStart app = AppStart.launch();
        LoginActivity login = (LoginActivity) app.current();
        RecyclerView rows = login.getBinding().recyclerView;
        ((EditText) row(rows, 0).findViewById(R.id.et_field)).setText(PHONE);
        ((EditText) row(rows, 1).findViewById(R.id.et_field)).setText(PASSWORD);
        tap(login.getBinding().modifyButton);
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
        MainActivity main = (MainActivity) app.current();
        RecyclerView bills = ((BillListFragment) main.fragments[0]).requireView().findViewById(R.id.recycler_view);
        app.waitFor("the bill in the list", () -> position(bills, billName) >= 0);
        tap(row(bills, position(bills, billName)));
        app.waitFor("the bill's page", () -> shown(main) instanceof BillDetailsFragment && shown(main).getView() != null);
        BillDetailsFragment bill = (BillDetailsFragment) shown(main);
        app.waitFor("the invoice's row", () -> invoiceRow(bill, invoiceId) >= 0);
        tap(row(bill.binding.recyclerView, invoiceRow(bill, invoiceId)));
        app.waitFor("the invoice's page", () -> shown(main) instanceof BillDetailsFragment2 && shown(main).getView() != null);
        InvoiceScreen screen = new InvoiceScreen(app, main, (BillDetailsFragment2) shown(main));
        app.waitFor("the invoice's fields", () -> screen.fieldIndex("invoiceType") >= 0);
        if (screen.page.binding.flipper.getChildCount() == 0) {
            // Robolectric's ViewAnimator divides by the child count when an empty flipper flips.
            screen.page.binding.flipper.stopFlipping();
        }
        return screen;
    }

    InvoiceDetailFragment model() {
        return page.viewModel;
    }

    /** The field rows the page lists, as its adapter holds them. */
    List<InvoiceFields> fields() {
        return model().getAdapter().getItems();
    }

    int fieldIndex(String field) {
        List<InvoiceFields> fields = fields();
        for (int i = 0; i < fields.size(); i++) {
            if (field.equals(fields.get(i).getField())) {
                return i;
            }
        }
        return -1;
    }

    /** The row view of that field. */
    View field(String field) {
        int index = fieldIndex(field);
        assertTrue("a row for " + field, index >= 0);
        return row(page.binding.recyclerView, index);
    }

    String label(String field) {
        return ((TextView) field(field).findViewById(R.id.tv_field)).getText().toString();
    }

    String value(String field) {
        return ((TextView) field(field).findViewById(R.id.et_field)).getText().toString();
    }

    void type(String field, String text) {
        ((EditText) field(field).findViewById(R.id.et_field)).setText(text);
    }

    void tapValue(String field) {
        tap(field(field).findViewById(R.id.et_field));
    }

    void save() {
        tap(page.binding.actionButton);
    }

    /** Turns the option picker's wheel to option and confirms. */
    void pick(String option) {
        app.waitFor("the option picker", () -> page.optionsPicker.dialog.isShowing());
        int index = page.optionsPicker.items.indexOf(option);
        assertTrue(option + " among " + page.optionsPicker.items, index >= 0);
        turn(page.optionsPicker.getWheelView(), index);
        tap(page.optionsPicker.dialog.findViewById(R.id.btn_pick_ok));
    }

    void waitFor(String what, BooleanSupplier done) {
        app.waitFor(what, done);
    }

    void close() {
        app.close();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void tap(View view) {
        view.performClick();
        AppStart.idle();
    }

    static View row(RecyclerView list, int position) {
        AppStart.idle();
        list.scrollToPosition(position);
        AppStart.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Turns a wheel by dragging it, one item at a time, until index is selected. */
    static void turn(WheelView wheel, int index) {
        AppStart.idle();
        float distance = 2;
        while (wheel.getCurrentItem() != index && distance < 500) {
            int before = wheel.getCurrentItem();
            float dy = before < index ? distance : -distance;
            long t = SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f;
            float y = wheel.getHeight() / 2f;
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
        if (bill.getDetailsViewModel().getDetailLiveData() == null) {
            return -1;
        }
        List<InvoiceDetailsElements> rows = bill.getDetailsViewModel().getDetailLiveData().getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getInvoiceId() == invoiceId && rows.get(i).getLayoutType() != 0) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the bill row showing that name, or -1. */
    private static int position(RecyclerView bills, String billName) {
        AppStart.idle();
        if (bills.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < bills.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = bills.findViewHolderForAdapterPosition(i);
            if (holder != null && contains(holder.itemView, billName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
