/*
 * Drives a bill's reimbursement form page: each test seeds the rule's ServerState, then openForm
 * logs in and walks through BillScreens.openForm until the form's page pictures are listed. send
 * opens the mail dialog from saveButton, presses toggle buttons, then presses btn_send. supplement
 * opens the supplementary dialog from cancelButton, types one value per row, then confirms.
 * Assertions read the mails and bill fields that the server state records, and the toasts the page
 * shows.
 */
package attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.attachment.view.ShowPhotoFragment;
import app.attachment.view.ShowReimbursementFragment;
import app.binding.SettingsBinding;
import app.invoice.detail.adapter.PictureAdapter;
import app.storage.ClickGuard;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvora.invoice.manager.R;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;
import stubserver.StubServer;
import support.Screens;
import support.StubServerRule;

/** J27 to J29: a bill's reimbursement form, e-mailing it, its supplementary information. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementFormTest {

    /**
     * Each test gets a fresh ServerState from this rule, and seeds it before openForm logs in.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private BillScreens screens;

    @After
    public void close() {
        if (screens != null) {
            screens.close();
        }
    }

    /** Opens the form page of the bill and waits for its pages. */
    private ShowReimbursementFragment openForm() {
        // taps of different tests are never "repeated taps"
        ClickGuard.timestamp = 0;
        // Logging in happens only after the test has seeded the state, so the form is built from
        // that data.
        screens = BillScreens.logIn();
        ShowReimbursementFragment page = screens.openForm();
        PictureAdapter<?> pages = (PictureAdapter<?>) Screens.<SettingsBinding>binding(page).itemList.getAdapter();
        // Returns only once the form's page list has items, so tests can read the adapter right
        // away.
        screens.waitFor("the form's pages", () -> pages.getItemCount() > 0);
        return page;
    }

    @Test
    public void showsTheFormPagesAndOpensThemFullSize() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        // Twenty invoices of 1.00 to 20.00 make the form long enough for the two pages the size
        // check expects.
        for (int i = 0; i < 20; i++) {
            BillScreens.invoiceOf(state, bill, (i + 1) + ".00");
        }

        ShowReimbursementFragment page = openForm();

        List<?> urls = ((PictureAdapter<?>) Screens.<SettingsBinding>binding(page).itemList.getAdapter()).getItems();
        assertEquals(2, urls.size());

        RecyclerView list = Screens.<SettingsBinding>binding(page).itemList;
        // Tapping row 0 opens ShowPhotoFragment; the wait also needs pictureCountView to be
        // non-null before its text is read.
        screens.tap(Screens.row(list, 0));
        screens.waitFor("the full-size pages", () -> screens.shown() instanceof ShowPhotoFragment
                && ((ShowPhotoFragment) screens.shown()).pictureCountView != null);
        ShowPhotoFragment photos = (ShowPhotoFragment) screens.shown();
        // The counter shows position/total, 1/2 at first; moving the pager to item 1 must turn it
        // to 2/2.
        assertEquals("1/2", photos.pictureCountView.getText().toString());
        assertEquals(urls.get(0), photos.pictures.get(0).picturePath);
        photos.getViewPager().setCurrentItem(1);
        screens.waitFor("the second page", () -> "2/2".equals(photos.pictureCountView.getText().toString()));
    }

    /** Opens the mail dialog, presses the buttons given, then Send. */
    private void send(int... buttons) {
        // On the form page, saveButton opens the mail dialog. Each id given is checked in its
        // toggle group before btn_send is tapped.
        screens.tap(Screens.<SettingsBinding>binding(screens.shown()).saveButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialButtonToggleGroup group = dialog.findViewById(R.id.materialButtonToggleGroup);
        for (int button : buttons) {
            group.check(button);
        }
        screens.tap(dialog.findViewById(R.id.btn_send));
    }

    @Test
    public void mailsTheFormWithTheChosenDocuments() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        BillScreens.invoiceOf(state, bill, "66.00");
        ShowReimbursementFragment page = openForm();

        // With E_ticket and check_voucher pressed, the mail's documents are bill, invoice,
        // voucher, in that order.
        send(R.id.E_ticket, R.id.check_voucher);

        screens.waitFor("the mail", () -> !state.mails.isEmpty());
        ServerState.Mail mail = state.mails.get(0);
        assertEquals("zhang@example.com", mail.email);
        assertEquals(String.valueOf(bill.bid), mail.bid);
        // attachmentPath is the part of pdfpath before the first #; for a pdfpath of a.pdf#b it
        // would be a.pdf.
        assertEquals(bill.pdfpath.split("#")[0], mail.attachmentPath);
        assertEquals(bill.billName, mail.subject);
        assertEquals(List.of("bill", "invoice", "voucher"), mail.documents);
        screens.waitFor("the answer", () -> page.getString(R.string.check_email).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMalformedAddressGetsTheServersAnswer() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        BillScreens.invoiceOf(state, bill, "66.00");
        // An address without @ still goes out, and the toast must start with the server's error
        // text, with no mail stored.
        state.accounts.get(Screens.PHONE).email = "zhang.example.com";
        openForm();

        send(R.id.E_ticket);

        screens.waitFor("the server's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("邮箱格式不正确"));
        assertTrue(state.mails.isEmpty());
    }

    @Test
    public void withoutAnAddressNothingIsSent() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        BillScreens.invoiceOf(state, bill, "66.00");
        // With an empty address, FriendlyTips appears at once and no mail is recorded.
        state.accounts.get(Screens.PHONE).email = "";
        ShowReimbursementFragment page = openForm();

        send(R.id.E_ticket);

        assertEquals(page.getString(R.string.FriendlyTips), ShadowToast.getTextOfLatestToast());
        assertTrue(state.mails.isEmpty());
    }

    /** Opens the supplementary information dialog and types the values into its rows. */
    private Dialog supplement(String... values) {
        // cancelButton opens the supplementary dialog. The wait needs exactly as many rows as
        // values given, so a mismatched count times out.
        screens.tap(Screens.<SettingsBinding>binding(screens.shown()).cancelButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler_supplementary_information);
        screens.waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == values.length);
        for (int i = 0; i < values.length; i++) {
            ((EditText) Screens.row(rows, i).findViewById(R.id.et_field)).setText(values[i]);
        }
        screens.tap(dialog.findViewById(R.id.btn_confirm));
        return dialog;
    }

    @Test
    public void savesTheSupplementaryInformationOfATrip() {
        ServerState state = server.state();
        // Template type 1 with payeeSwitch 1 gives the dialog six rows; the payeeSwitch 0 tests
        // below fill only three.
        ServerState.Bill bill = BillScreens.billOf(state, 1, 1);
        BillScreens.invoiceOf(state, bill, "300.00");
        ShowReimbursementFragment page = openForm();
        // pdfpath before saving; a different pdfpath later shows the form was made again.
        String firstForm = bill.pdfpath;

        Dialog dialog = supplement("Customer visit", "2.5", "ICBC", "6222020000000000", "Zhang San", "Hotel receipts attached");

        screens.waitFor("the saved information", () -> "Customer visit".equals(bill.subsidy));
        assertEquals("ICBC", bill.openingBank);
        assertEquals("6222020000000000", bill.accountNo);
        assertEquals("Zhang San", bill.payee);
        assertEquals("Hotel receipts attached", bill.otherInfo);
        JsonObject subsidy = JsonParser.parseString(bill.billInfo).getAsJsonObject().getAsJsonObject("subsidy");
        assertEquals(2.5, subsidy.get("days").getAsDouble(), 0);
        // For 2.5 days, billInfo's subsidy object holds days 2.5 and amount 125.0.
        assertEquals(125.0, subsidy.get("amount").getAsDouble(), 0);
        screens.waitFor("the new form", () -> !firstForm.equals(bill.pdfpath));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void refusesHalfDaysThatAreNoMultipleOfAHalfAndAmpersands() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 1, 0);
        BillScreens.invoiceOf(state, bill, "300.00");
        ShowReimbursementFragment page = openForm();

        // 1.2 days is not a multiple of a half, so input_day_error shows and the dialog stays
        // open; dismissing it clears the way for the next try.
        Dialog dialog = supplement("Customer visit", "1.2", "none");
        assertEquals(page.getString(R.string.input_day_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // 1.5 days passes, but the & in the reason gives specialCharactersNotAllowed. After both
        // refusals, subsidy is still empty and billInfo still holds days 0.0.
        dialog = supplement("Visit & dinner", "1.5", "none");
        assertEquals(page.getString(R.string.specialCharactersNotAllowed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", bill.subsidy);
        assertNotEquals(-1, bill.billInfo.indexOf("\"days\":0.0"));
    }

    @Test
    public void anAnswerWithoutMessageIsShown() {
        ServerState state = server.state();
        BillScreens.invoiceOf(state, BillScreens.billOf(state, 1, 0), "300.00");
        openForm();
        // Routed after the page opened, so only the save fails. updateSubsidy answers a Failure
        // with code 1 and a null message, and the toast must then be the empty string.
        server.server().route("/invoicereim/updateSubsidy", req -> {
            throw new StubServer.Failure(1, null);
        });
        supplement("Customer visit", "1.5", "none");
        screens.waitFor("the answer", () -> "".equals(ShadowToast.getTextOfLatestToast()));
    }
}
