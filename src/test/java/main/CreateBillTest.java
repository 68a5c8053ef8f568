/*
 * Tests the new-bill dialog opened from the bill list's add button, after a login with no bills.
 * The form fills from the server with the first template's name, a default bill name, and a
 * barcode the server issued. The default name is built from the user's name, the current month and
 * the template name. Confirming creates the bill on the server and opens its detail page, while
 * invalid names or barcodes get toasts and no bill. An expired session shows the login dialog, and
 * failures without a message leave the form open.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.view.BillDetailsFragment;
import app.invoice.dialog.item.AddReimbursementDialog;

import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;
import stubserver.StubServer;
import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J13: creating a bill from a template in the new-bill dialog, then its detail page. */
@RunWith(RobolectricTestRunner.class)
public class CreateBillTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private AppStart app;
    private BillList bills;

    @Before
    public void open() {
        // The account has no bills, so waitForRows(0) waits for an empty first load before any
        // test starts.
        server.state().addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        app = Screens.logIn();
        bills = new BillList(app);
        bills.waitForRows(0);
    }

    @After
    public void close() {
        app.close();
    }

    /** Taps the add button and waits until the first template and its barcode fill the form. */
    private AddReimbursementDialog openForm() {
        // The form counts as ready only when the model has four entries, the fourth (the barcode)
        // is not empty and the adapter shows all four rows; checking less could read a half-filled
        // form.
        bills.fragment.fab.performClick();
        AddReimbursementDialog dialog = bills.fragment.dialog;
        app.waitFor("the form", () -> dialog.getModel() != null && dialog.getModel().getEntries().size() == 4
                && !dialog.getModel().getEntries().get(3).value.isEmpty()
                && dialog.getRecyclerView().getAdapter().getItemCount() == 4);
        return dialog;
    }

    private static void type(AddReimbursementDialog dialog, int row, String text) {
        RecyclerView rows = dialog.getRecyclerView();
        Screens.field(rows, row).setText(text);
    }

    @Test
    public void aBillMadeFromATemplateOpensItsDetailPage() {
        AddReimbursementDialog dialog = openForm();
        ServerState state = server.state();
        ServerState.Template template = state.templatesOf(state.accounts.get(Screens.PHONE).orgId).get(0);
        // Calendar months start at 0, so March gives 2 and is formatted as 03.
        String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
        assertEquals(template.name, dialog.getModel().getEntries().get(0).value);
        // Entry 2 is the default bill name: the user's name, the two-digit month, the month
        // character and the template name.
        assertEquals("张三" + month + "月" + template.name, dialog.getModel().getEntries().get(2).value);
        String barcode = dialog.getModel().getEntries().get(3).value;
        // The barcode in the form must be one the server issued.
        assertTrue(state.barcodes.containsKey(barcode));

        dialog.findViewById(R.id.btn_confirm).performClick();
        // The wait ends once the detail fragment is in fragment_container.
        app.waitFor("the detail page", () -> bills.main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof BillDetailsFragment);

        assertEquals(1, state.bills.size());
        ServerState.Bill bill = state.bills.values().iterator().next();
        assertEquals("张三" + month + "月" + template.name, bill.billName);
        assertEquals(barcode, bill.barcode);
        assertEquals(template.id, bill.billTypeId);
        Fragment detail = bills.main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The detail fragment's billBean argument must carry the bid the server gave the new bill.
        assertEquals(bill.bid, ((com.rallarex.network.model.createdBill.CreatedBillBean)
                detail.requireArguments().getParcelable("billBean")).getData().getBid());
    }

    @Test
    public void badNamesAndBarcodesAreRefusedBeforeAnyRequest() {
        AddReimbursementDialog dialog = openForm();
        String barcode = dialog.getModel().getEntries().get(3).value;
        // Rows 2 and 3 are the name and barcode: an empty name, a name containing an ampersand, a
        // 5-character barcode and a 12-character barcode each expect their own toast.
        String[][] cases = {
                {"", barcode, bills.main.getString(R.string.reimbursementNameNotEmpty)},
                {"差旅&住宿", barcode, bills.main.getString(R.string.specialCharactersNotAllowed)},
                {"差旅", "12345", bills.main.getString(R.string.barcodeError)},
                {"差旅", "条形码条形码条形码条形码", bills.main.getString(R.string.barcodeError)},
        };
        List<String> toasts = new ArrayList<>();
        for (String[] c : cases) {
            type(dialog, 2, c[0]);
            type(dialog, 3, c[1]);
            dialog.findViewById(R.id.btn_confirm).performClick();
            // Idling after each click collects that case's toast before the next case can replace
            // it.
            AppStart.idle();
            toasts.add(ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        List<String> expected = new ArrayList<>();
        for (String[] c : cases) {
            expected.add(c[2]);
        }
        // Comparing the whole lists shows which case got the wrong toast, in order.
        assertEquals(expected, toasts);
        assertTrue(server.state().bills.isEmpty());
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginDialog() {
        AddReimbursementDialog dialog = openForm();
        // The account is logged out on the server while the app still holds its session, so the
        // confirm must be refused.
        server.state().logout(server.state().accounts.get(Screens.PHONE));

        dialog.findViewById(R.id.btn_confirm).performClick();
        app.waitFor("the login dialog", () -> bills.main.loginDialog.isShowing());
        // The dialog's message must be the login-overdue string, and no bill may reach the server.
        assertEquals(bills.main.getString(R.string.loginOverdue), bills.main.loginDialog.message);
        assertTrue(server.state().bills.isEmpty());
    }

    @Test
    public void noTemplatesAndAnswersWithoutAMessageLeaveTheFormOpen() {
        ServerState state = server.state();
        int orgId = state.accounts.get(Screens.PHONE).orgId;
        // An empty template list for the organization gives a form of three rows, without the
        // barcode row.
        state.templates.put(orgId, new ArrayList<>());
        bills.fragment.fab.performClick();
        AddReimbursementDialog dialog = bills.fragment.dialog;
        app.waitFor("the form without a barcode", () -> dialog.getRecyclerView().getAdapter().getItemCount() == 3);
        // Row 0 opens a wheel picker, confirmed here with no template to choose from.
        Screens.tap(Screens.field(dialog.getRecyclerView(), 0));
        Screens.tap(dialog.getWheelPicker().dialog.findViewById(R.id.btn_pick_ok));

        state.templates.remove(orgId);
        // The barcode route now fails with code 1 and a null message, which the app shows as an
        // empty toast.
        server.server().route("/invoicereim/getBarcode", req -> {
            throw new StubServer.Failure(1, null);
        });
        bills.fragment.fab.performClick();
        app.waitFor("the barcode's answer", () -> "".equals(ShadowToast.getTextOfLatestToast()));

        // Resetting clears the toast already shown, so the next wait cannot pass on the previous
        // empty toast.
        ShadowToast.reset();
        // Now the template request itself fails without a message, and the dialog must still be
        // showing afterwards.
        server.server().route("/setups/getBillTemplate", req -> {
            throw new StubServer.Failure(1, null);
        });
        bills.fragment.fab.performClick();
        app.waitFor("the templates' answer", () -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bills.fragment.dialog.isShowing());
    }
}
