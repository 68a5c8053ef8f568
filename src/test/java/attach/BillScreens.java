package attach;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.BillDetailsFragment;
import app.attachment.view.InvoicePageFragment;
import app.attachment.view.ShowReimbursementFragment;
import app.binding.ShowBillBinding;

import com.rallarex.ui.main.MainActivity;
import com.velvora.invoice.manager.R;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;

/**
 * The way to the attachment page and the reimbursement form of a bill, as a user goes: log in,
 * tap the bill in the list, then the invoice and its camera icon, or the bill's form link.
 */
final class BillScreens {
    /** The name of the bill each test makes. */
    static final String BILL = "五月报销";

    /**
     * The started app. Every lookup and wait goes through it, and close() ends it.
     */
    final AppStart app;

    private BillScreens(AppStart app) {
        this.app = app;
    }

    /** An account with an e-mail address and a bill of the given template type (1 travel, 2 daily). */
    static ServerState.Bill billOf(ServerState state, int type, int payeeSwitch) {
        ServerState.Account me = state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        me.email = "zhang@example.com";
        // Takes the first template of the organization with that type. If there is none, the test
        // fails here instead of later on a missing bill.
        for (ServerState.Template template : state.templatesOf(me.orgId)) {
            if (template.type == type) {
                ServerState.Bill bill = state.addBill(me, template, BILL, "2024-05", "");
                // The tests fill six rows of the supplementary dialog when payeeSwitch is 1 and
                // three when it is 0.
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
        // The stored file's name carries the attachment's id, so two attachments of one bill never
        // share a file.
        annex.imgPath = state.storeFile("annex_" + annex.reimbId + ".png", "image/png", picture(color));
        return annex;
    }

    /** A small PNG of one colour. */
    static byte[] picture(Color color) {
        // A 40 by 30 picture of one colour keeps the PNG small while still being a real image.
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
        return new BillScreens(Screens.logIn());
    }

    MainActivity main() {
        // The cast fails if anything other than MainActivity is on top.
        return (MainActivity) app.current();
    }

    /** The fragment on top in fragment_container. */
    Fragment shown() {
        return Screens.shown(main());
    }

    void waitFor(String what, BooleanSupplier done) {
        app.waitFor(what, done);
    }

    /** Taps the bill in the bill list; its detail page opens. */
    BillDetailsFragment openBill() {
        return Screens.openBill(app, BILL);
    }

    /** The J24 way: bill, invoice, then the camera icon of the invoice's title. */
    AddAttachmentFragment openAttachments(long invoiceId) {
        InvoicePageFragment invoicePage = Screens.openInvoice(app, openBill(), invoiceId);
        ShowBillBinding binding = DataBindingUtil.getBinding(invoicePage.requireView());
        assertNotNull(binding);
        tap(binding.includedTitle.attachmentIcon);
        // Waits for the view as well as the fragment, because callers look into the page right
        // after the cast.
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
        // Each pass takes the next recorded start off the queue, so skipped ones can't be read
        // again. An empty queue fails the test.
        do {
            started = shadowOf(main()).getNextStartedActivityForResult();
            assertNotNull("nothing started for result " + requestCode, started);
        } while (started.requestCode != requestCode);
        return started;
    }

    void tap(View view) {
        Screens.tap(view);
    }

    void close() {
        app.close();
    }
}
