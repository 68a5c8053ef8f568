/*
 * Drives one invoice's page through the real app against stub server data. The static helpers
 * first seed that data: an account, a bill from a template of the organization, and a VAT invoice
 * with fields, amounts and a generated JPEG. After seeding, open logs in, walks to the invoice and
 * waits until its rows are listed. The instance reaches each row by field name: it looks the name
 * up among the view model's adapter items and takes the recycler row at that position. All helpers
 * share the app, activity and fragment fixed at construction, and close ends the app.
 */
package edit;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.attachment.view.InvoicePageFragment;
import app.invoice.detail.InvoicePageViewModel;

import com.rallarex.network.model.getInvoiceField.InvoiceFields;
import com.rallarex.ui.main.MainActivity;
import com.velvora.invoice.manager.R;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;

/** The app started from its launcher, logged in, with one invoice of a bill opened on its page. */
final class InvoiceScreen {
    /**
     * All three are set once in the constructor, so every helper below acts on the same started
     * app and opened page.
     */
    final AppStart app;
    final MainActivity main;
    final InvoicePageFragment page;

    private InvoiceScreen(AppStart app, MainActivity main, InvoicePageFragment page) {
        this.app = app;
        this.main = main;
        this.page = page;
    }

    /**
     * Uses the shared phone and password from Screens, so Screens.logIn in open can log in as this
     * account.
     */
    static ServerState.Account account(ServerState state) {
        return state.addAccount(Screens.PHONE, Screens.PASSWORD, "王五");
    }

    /** A bill of the account from its organization's template of that type (1 travel, 2 expense). */
    static ServerState.Bill bill(ServerState state, ServerState.Account me, int type, String name) {
        // Takes the first template of the account's organization whose type matches. Any later
        // template of the same type is ignored, and with none the test fails here instead of at
        // open.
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
        // Each field value goes both into the val map and into the matching named property, and
        // totalAmount and trueAmount repeat amountTax, so the map and the properties hold the same
        // figures.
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
        // The picture is a solid red 160 by 120 JPEG kept by the stub server, and imgPath holds
        // whatever storeFile returns for it.
        invoice.imgPath = state.storeFile("invoice.jpg", "image/jpeg", jpeg(Color.RED));
        return invoice;
    }

    static void put(ServerState.Invoice invoice, String field, String value) {
        invoice.val.put(field, value);
    }

    static byte[] jpeg(int color) {
        // eraseColor fills the bitmap with one colour, and compress writes a complete JPEG at
        // quality 90 into memory, so the bytes are a file rather than raw pixels.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Starts the app, logs in, opens the bill named billName and taps the invoice's row. */
    static InvoiceScreen open(String billName, long invoiceId) {
        // The cast below needs logIn to leave MainActivity as the current activity.
        AppStart app = Screens.logIn();
        MainActivity main = (MainActivity) app.current();
        InvoiceScreen screen = new InvoiceScreen(app, main, Screens.openInvoice(app, Screens.openBill(app, billName), invoiceId));
        // The rows arrive asynchronously. Without this wait, a lookup right after open could get
        // -1 and fail in field.
        app.waitFor("the invoice's fields", () -> screen.fieldIndex("invoiceType") >= 0);
        return screen;
    }

    InvoicePageViewModel model() {
        return page.viewModel;
    }

    /** The field rows the page lists, as its adapter holds them. */
    List<InvoiceFields> fields() {
        return model().getAdapter().getItems();
    }

    /**
     * Linear search by field name that returns the first matching position. It returns -1 when no
     * row has that name, which field turns into a failed assertion.
     */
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
        // The adapter position is used directly as the recycler row index, so fieldIndex and the
        // recycler must agree on positions.
        return Screens.row(page.binding.recyclerView, index);
    }

    String label(String field) {
        // tv_field holds the row's caption and et_field its value; value reads the same view that
        // type writes.
        return ((TextView) field(field).findViewById(R.id.tv_field)).getText().toString();
    }

    String value(String field) {
        return ((TextView) field(field).findViewById(R.id.et_field)).getText().toString();
    }

    void type(String field, String text) {
        ((EditText) field(field).findViewById(R.id.et_field)).setText(text);
    }

    void tapValue(String field) {
        Screens.tap(field(field).findViewById(R.id.et_field));
    }

    void save() {
        Screens.tap(page.binding.actionButton);
    }

    /** Turns the option picker's wheel to option and confirms. */
    void pick(String option) {
        // The picker opens asynchronously after tapValue. pick then finds the wheel position by an
        // exact string match, and an option missing from the list fails with the whole list in the
        // message.
        app.waitFor("the option picker", () -> page.optionsPicker.dialog.isShowing());
        int index = page.optionsPicker.items.indexOf(option);
        assertTrue(option + " among " + page.optionsPicker.items, index >= 0);
        Screens.turn(page.optionsPicker.getWheelView(), index);
        Screens.tap(page.optionsPicker.dialog.findViewById(R.id.btn_pick_ok));
    }

    void waitFor(String what, BooleanSupplier done) {
        app.waitFor(what, done);
    }

    void close() {
        app.close();
    }
}
