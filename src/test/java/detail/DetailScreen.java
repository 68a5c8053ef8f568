package detail;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import app.attachment.view.BillDetailsFragment;
import app.invoice.detail.InvoiceDetailsViewModel;

import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceDetailsElements;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;

/** The app started from its launcher, logged in, with one bill of the list opened on its detail page. */
final class DetailScreen {
    final AppStart app;
    final MainActivity main;
    final BillDetailsFragment page;

    private DetailScreen(AppStart app, MainActivity main, BillDetailsFragment page) {
        this.app = app;
        this.main = main;
        this.page = page;
    }

    /** The account the screens log in with (its bank details complete). */
    static ServerState.Account account(ServerState state) {
        ServerState.Account me = state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        // Complete bank details let submission go ahead without the personal information prompt.
        // One test clears accountNo for that prompt.
        me.payee = "张三";
        me.openingBank = "招商银行";
        me.accountNo = "6225000011112222";
        return me;
    }

    /** A bill of the account from its organization's template of that type (1 travel, 2 expense). */
    static ServerState.Bill bill(ServerState state, ServerState.Account me, int type, String name) {
        // Takes the first template of that type. If there is none, the test fails here.
        for (ServerState.Template template : state.templatesOf(me.orgId)) {
            if (template.type == type) {
                return state.addBill(me, template, name, "2024-05", "");
            }
        }
        throw new AssertionError("no template of type " + type);
    }

    /** An invoice of the bill with its fields filled in, in the given examine state. */
    static ServerState.Invoice invoice(ServerState state, ServerState.Bill bill, String costType, String amount, int examine) {
        ServerState.Invoice invoice = state.addInvoice(bill.bid, 4, "增值税普通发票", examine);
        invoice.costType = costType;
        invoice.invoiceCode = "044001900111";
        // Eight digits from the id, e.g. id 7 gives "00000007", so each invoice has its own
        // number.
        invoice.invoiceNumber = String.format("%08d", invoice.reimbId);
        invoice.billingDate = "2024-05-06";
        invoice.checkCode = "12345678901234567890";
        invoice.amountTax = amount;
        invoice.trueAmount = amount;
        invoice.totalAmount = amount;
        invoice.salesName = "某某餐饮有限公司";
        invoice.val.put("salesName", invoice.salesName);
        invoice.val.put("billingDate", invoice.billingDate);
        return invoice;
    }

    /** Starts the app, logs in and taps the bill named billName in the list. */
    static DetailScreen open(String billName) {
        AppStart app = Screens.logIn();
        DetailScreen screen = new DetailScreen(app, (MainActivity) app.current(), Screens.openBill(app, billName));
        // The list and summary arrive after the page opens. An empty summary means they have not
        // come yet.
        app.waitFor("the bill's summary", () -> !screen.summary().isEmpty());
        return screen;
    }

    InvoiceDetailsViewModel model() {
        return page.getDetailsViewModel();
    }

    /** The rows of the invoice list, as the adapter holds them. */
    List<InvoiceDetailsElements> rows() {
        // A copy, so a later reload of the adapter does not change a list already taken.
        return new ArrayList<>(model().getDetailsAdapter().getItems());
    }

    /** The row view of the list element with that invoice id. */
    View rowOf(long invoiceId) {
        List<InvoiceDetailsElements> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            // Title rows (layout type 0) are skipped, so only an invoice row matches.
            if (rows.get(i).getInvoiceId() == invoiceId && rows.get(i).getLayoutType() != 0) {
                // The adapter index is used as the row's position in the RecyclerView.
                return Screens.row(page.binding.recyclerView, i);
            }
        }
        throw new AssertionError("no row of invoice " + invoiceId);
    }

    /** The titles (cost types) and the invoice ids under them, in list order. */
    List<String> outline() {
        List<String> outline = new ArrayList<>();
        for (InvoiceDetailsElements row : rows()) {
            // Invoice rows are indented by two spaces to tell them from titles.
            outline.add(row.getLayoutType() == 0 ? row.getTitle() : "  " + row.getInvoiceId());
        }
        return outline;
    }

    String summary() {
        return text(page.binding.valueText);
    }

    String rejectInfo() {
        // Reasons are read only while shown, so a hidden view gives "" instead of its old text.
        return page.binding.subtitleText.getVisibility() == View.VISIBLE ? text(page.binding.subtitleText) : "";
    }

    void waitFor(String what, BooleanSupplier done) {
        app.waitFor(what, done);
    }

    void close() {
        app.close();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The view of the page that shows that text. */
    View showing(String text) {
        View view = Screens.find(page.requireView(), text);
        assertNotNull("nothing shows " + text, view);
        return view;
    }
}
