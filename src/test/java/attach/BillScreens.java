package attach;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.BillDetailsFragment;
import app.attachment.view.BillDetailsFragment2;
import app.attachment.view.ShowReimbursementFragment;
import app.binding.ShowBillBinding;

import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.main.model.InvoiceDetailsElements;
import com.velvora.invoice.manager.R;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ServerState;
import support.AppStart;

/**
 * The way to the attachment page and the reimbursement form of a bill, as a user goes: log in,
 * tap the bill in the list, then the invoice and its camera icon, or the bill's form link.
 */
final class BillScreens {
    static final String PHONE = "13800000000";
    static final String PASSWORD = "abc123";

    final AppStart app;

    private BillScreens(AppStart app) {
        this.app = app;
    }

    /** An account with an e-mail address and a bill of the given template type (1 travel, 2 daily). */
    static ServerState.Bill billOf(ServerState state, int type, int payeeSwitch) {
        ServerState.Account me = state.addAccount(PHONE, PASSWORD, "Zhang San");
        me.email = "zhang@example.com";
        for (ServerState.Template template : state.templatesOf(me.orgId)) {
            if (template.type == type) {
                ServerState.Bill bill = state.addBill(me, template, type == 1 ? "Trip to Beijing" : "Office supplies", "2024-05", "");
                bill.payeeSwitch = payeeSwitch;
                return bill;
            }
        }
        throw new AssertionError("no template of type " + type);
    }

    /** A verified invoice of the bill. */
    static ServerState.Invoice invoiceOf(ServerState state, ServerState.Bill bill, String amount) {
        ServerState.Invoice invoice = state.addInvoice(bill.bid, 4, "增值税普通发票", ServerState.EXAMINE_PASSED);
        invoice.costType = "办公费";
        invoice.trueAmount = amount;
        invoice.totalAmount = amount;
        invoice.amountTax = amount;
        invoice.invoiceCode = "044001900111";
        invoice.invoiceNumber = "12345678";
        invoice.billingDate = "2024-05-06";
        invoice.salesName = "Stationer";
        invoice.val.put("salesName", "Stationer");
        invoice.val.put("billingDate", "2024-05-06");
        return invoice;
    }

    /** An attachment of the bill whose picture the server keeps. */
    static ServerState.Invoice annexOf(ServerState state, ServerState.Bill bill, Color color) {
        ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);
        annex.imgPath = state.storeFile("annex_" + annex.reimbId + ".png", "image/png", picture(color));
        return annex;
    }

    /** A small PNG of one colour. */
    static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Starts the app from its launcher and logs in with the account's phone and password. */
    static BillScreens logIn() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
        AppStart app = AppStart.launch();
        app.waitFor("the login screen", () -> app.current() instanceof LoginActivity);
        LoginActivity login = (LoginActivity) app.current();
        RecyclerView rows = login.getBinding().recyclerView;
        ((EditText) row(rows, 0).findViewById(R.id.et_field)).setText(PHONE);
        ((EditText) row(rows, 1).findViewById(R.id.et_field)).setText(PASSWORD);
        login.getBinding().modifyButton.performClick();
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
        return new BillScreens(app);
    }

    MainActivity main() {
        return (MainActivity) app.current();
    }

    /** The fragment on top in fragment_container. */
    Fragment shown() {
        return main().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void waitFor(String what, BooleanSupplier done) {
        app.waitFor(what, done);
    }

    /** Taps the bill in the bill list; its detail page opens. */
    BillDetailsFragment openBill() {
        RecyclerView list = main().fragments[0].requireView().findViewById(R.id.recycler_view);
        waitFor("the bill list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor("the bill's page", () -> shown() instanceof BillDetailsFragment && shown().getView() != null);
        return (BillDetailsFragment) shown();
    }

    /** On the bill's page, taps the row of the invoice; the invoice's page opens. */
    BillDetailsFragment2 openInvoice(long invoiceId) {
        RecyclerView rows = shown().requireView().findViewById(R.id.recycler_view);
        int[] position = {-1};
        waitFor("the invoice row", () -> (position[0] = positionOf(rows, invoiceId)) >= 0
                && rows.findViewHolderForAdapterPosition(position[0]) != null);
        tap(rows.findViewHolderForAdapterPosition(position[0]).itemView);
        waitFor("the invoice's page", () -> shown() instanceof BillDetailsFragment2 && shown().getView() != null);
        return (BillDetailsFragment2) shown();
    }

    /** The J24 way: bill, invoice, then the camera icon of the invoice's title. */
    AddAttachmentFragment openAttachments(long invoiceId) {
        openBill();
        BillDetailsFragment2 invoicePage = openInvoice(invoiceId);
        ShowBillBinding binding = DataBindingUtil.getBinding(invoicePage.requireView());
        assertNotNull(binding);
        tap(binding.includedTitle.avatarIcon);
        waitFor("the attachment page", () -> shown() instanceof AddAttachmentFragment && shown().getView() != null);
        return (AddAttachmentFragment) shown();
    }

    /** The J27 way: bill, then the link to its reimbursement form. */
    ShowReimbursementFragment openForm() {
        BillDetailsFragment billPage = openBill();
        tap(billPage.requireView().findViewById(R.id.tv_detail_form));
        waitFor("the form page", () -> shown() instanceof ShowReimbursementFragment && shown().getView() != null);
        return (ShowReimbursementFragment) shown();
    }

    /** The activity the app started for a result with that request code (others started before are skipped). */
    ShadowActivity.IntentForResult startedForResult(int requestCode) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(main()).getNextStartedActivityForResult();
            assertNotNull("nothing started for result " + requestCode, started);
        } while (started.requestCode != requestCode);
        return started;
    }

    /** The binding of a fragment's view. */
    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        T binding = DataBindingUtil.getBinding(fragment.requireView());
        assertNotNull(binding);
        return binding;
    }

    void tap(View view) {
        view.performClick();
        AppStart.idle();
    }

    /** The row at position, once laid out. */
    static View row(RecyclerView rows, int position) {
        AppStart.idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    private static int positionOf(RecyclerView rows, long invoiceId) {
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        if (!(adapter instanceof app.ui.adapter.BaseRecyclerAdapter)) {
            return -1;
        }
        java.util.List<?> items = ((app.ui.adapter.BaseRecyclerAdapter<?>) adapter).getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof InvoiceDetailsElements && ((InvoiceDetailsElements) item).getInvoiceId() == invoiceId) {
                return i;
            }
        }
        return -1;
    }

    void close() {
        app.close();
    }
}
