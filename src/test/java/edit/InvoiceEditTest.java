/*
 * Exercises a single invoice's page under Robolectric with native graphics, against a stub server
 * whose ServerState the tests seed and later read back. Setup creates the account; each test then
 * adds a bill and an invoice with the InvoiceScreen helpers and opens the invoice from the bill
 * list. It acts through InvoiceScreen (type, tapValue, pick, save) and Screens taps. Results are
 * checked on the page's widgets and view model, on toasts, on which fragment Screens.shown
 * reports, and on the server's invoice records after a save. ClickGuard.timestamp is reset before
 * each test and the screen is closed after it.
 */
package edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.BillDetailsFragment;
import app.attachment.view.InvoicePageFragment;
import app.attachment.view.PdfPreviewFragment;
import app.binding.CardListBinding;
import app.invoice.detail.adapter.AnnexListAdapter;
import app.storage.ClickGuard;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallarex.common.photoview.ZoomImageView;
import com.google.gson.Gson;
import com.rallarex.ui.main.model.getAnnex.AnnexElement;
import com.velvora.invoice.manager.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DetailRoutes;
import stubserver.FormRoutes;
import stubserver.ServerState;
import stubserver.StubServer;
import support.Screens;
import support.StubServerRule;

/** J20 to J23: one invoice of a bill, opened after the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceEditTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private ServerState state;
    private ServerState.Account me;
    private InvoiceScreen screen;

    @Before
    public void account() {
        state = server.state();
        me = InvoiceScreen.account(state);
        // ClickGuard.timestamp is static, so its value would carry over from one test to the next
        // in the same JVM; it is zeroed here before each test.
        ClickGuard.timestamp = 0;
    }

    @After
    public void close() {
        // The screen is null if a test failed before opening it.
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void opensAnInvoiceWithItsFieldsPicturesAndNotices() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        // The attachment is a separate record of the same bill; writing its id into the invoice's
        // annexid links it, which is why the pager later counts two pictures.
        ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);
        annex.imgPath = state.storeFile("receipt.jpg", "image/jpeg", InvoiceScreen.jpeg(0xFF00AA00));
        invoice.annexid = String.valueOf(annex.reimbId);
        // Two check findings in linkInfo, each with code 2, become the two notices asserted on the
        // flipper below.
        invoice.linkInfo = "{\"autoVer\":{\"code\":2,\"msg\":\"发票代码与税务局记录不符\"},"
                + "\"repeatEntry\":{\"code\":2,\"msg\":\"该发票已在其他报销单中录入\"}}";

        screen = InvoiceScreen.open("五月招待", invoice.reimbId);

        assertEquals("发票类型", screen.label("invoiceType"));
        assertEquals("增值税普通发票", screen.value("invoiceType"));
        assertEquals("餐费", screen.value("costType"));
        assertEquals("044001900111", screen.value("invoiceCode"));
        assertEquals("2024-05-06", screen.value("billingDate"));
        assertEquals("100.00", screen.value("trueAmount"));
        assertEquals("招待客户", screen.value("cause"));
        // the pictures: the invoice's and its attachment's, counted on the pager
        screen.waitFor("both pictures", () -> screen.page.binding.picturePager.getAdapter() != null);
        assertEquals(2, screen.page.binding.picturePager.getAdapter().getCount());
        // The counter reads current/total and starts on the first of the two pictures.
        screen.waitFor("the counter", () -> "1/2".contentEquals(screen.page.binding.subtitleText.getText()));
        // the checks' findings as notices; a tap shows the whole message
        assertEquals(2, screen.page.binding.flipper.getChildCount());
        View notice = screen.page.binding.flipper.getChildAt(0);
        assertEquals("自动查验失败", ((TextView) notice.findViewById(R.id.errorMessage)).getText().toString());
        // The tap toasts the autoVer finding's full message, not the notice's shorter label.
        Screens.tap(notice);
        assertEquals("发票代码与税务局记录不符", ShadowToast.getTextOfLatestToast());
        // the cost types of the account's fee set came with the page
        screen.waitFor("the cost types", () -> !screen.model().getFieldKeys().isEmpty());
        // The expected keys come from the fee set of the account's organization, looked up through
        // its setId.
        assertEquals(state.feeTypesOf(state.organizations.get(me.orgId).setId), screen.model().getFieldKeys());
    }

    @Test
    public void editsFieldsWithTheDateTimeAndOptionPickers() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_TO_FILL);
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        // no notices: the page stays past the notice flipper's interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, screen.page.binding.flipper.getVisibility());

        screen.tapValue("billingDate");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 means May and the field must read 2024-05-20.
        date.updateDate(2024, 4, 20);
        Screens.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-20", screen.value("billingDate"));

        // The cost-type choices arrive with the page's load, so the picker is only opened once the
        // model holds them.
        screen.waitFor("the cost types", () -> !screen.model().getFieldKeys().isEmpty());
        screen.tapValue("costType");
        screen.pick("办公费");
        assertEquals("办公费", screen.value("costType"));

        screen.tapValue("invoiceType");
        screen.pick("火车票");
        // Picking the train ticket rebuilds the field list; waiting for departTime, which the VAT
        // invoice does not show, marks the rebuild as done, and the model's type is then 30.
        screen.waitFor("the train ticket's fields", () -> screen.fieldIndex("departTime") >= 0);
        assertEquals(30, screen.model().getEditedDetailField().getInvoiceType());
        assertEquals("火车票", screen.value("invoiceType"));
        // what both types have is kept, the cost type too
        assertEquals("2024-05-20", screen.value("billingDate"));
        assertEquals("办公费", screen.value("costType"));
        // fieldIndex gives -1 for a key that is no longer on the page, so checkCode was dropped
        // with the old type.
        assertEquals(-1, screen.fieldIndex("checkCode"));

        screen.tapValue("departTime");
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 must come out zero-padded as 09:05.
        time.updateTime(9, 5);
        Screens.tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("09:05", screen.value("departTime"));
    }

    @Test
    public void changesTheTypeToOtherAddsAndRemovesGoodsRowsAndSaves() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "办公家具");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_TO_FILL);
        screen = InvoiceScreen.open("办公家具", invoice.reimbId);
        screen.tapValue("invoiceType");
        screen.pick("其他发票");
        screen.waitFor("the goods rows", () -> screen.fieldIndex("items") >= 0);

        // The goods rows are cards inside the items field's linearLayout; a freshly switched
        // other-invoice starts with one card.
        LinearLayout rows = screen.field("items").findViewById(R.id.linearLayout);
        assertEquals(1, rows.getChildCount());
        // button finds the add icon by its drawable; the later call with 0 finds the delete icon,
        // which has no drawable.
        Screens.tap(button(rows.getChildAt(0), R.mipmap.add_invoice_details));
        assertEquals(2, rows.getChildCount());
        // Each card on screen is mirrored in the model, so the first field array holds two field
        // rows after one add.
        assertEquals(2, screen.model().getEditedDetailField().getInvoiceFieldArrays().get(0).getInvoiceFields().size());
        // Deleting the second card brings both the view and the list back to one row, before a
        // last add is made for the save.
        Screens.tap(button(rows.getChildAt(1), 0));
        assertEquals(1, rows.getChildCount());
        Screens.tap(button(rows.getChildAt(0), R.mipmap.add_invoice_details));
        screen.save();

        // the seller's tax number is empty: the server's check refuses it
        screen.waitFor("the server's answer", () -> "销售方税号不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savesThroughTheUpdateChainAndTheBillShowsIt() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        invoice.invoiceNumber = "1234";
        // The number is set on the record and through InvoiceScreen.put so that the page opens
        // showing 1234; typing 87654321 then counts as a change of a key field.
        InvoiceScreen.put(invoice, "invoiceNumber", "1234");
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);

        screen.type("invoiceNumber", "87654321");
        screen.type("trueAmount", "80.00");
        screen.type("cause", "项目会议");
        screen.save();

        // the key field changed: verified first, then amount and cause saved
        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        // A passed state shows that verification accepted the new number before the other fields
        // were saved.
        assertEquals(ServerState.EXAMINE_PASSED, invoice.examineState.val);
        assertEquals("87654321", invoice.invoiceNumber);
        assertEquals("80.00", invoice.trueAmount);
        assertEquals("项目会议", invoice.cause);
        BillDetailsFragment page = (BillDetailsFragment) Screens.shown(screen.main);
        // The bill's page reloads its rows on its own schedule, so the wait polls the adapter
        // until this invoice's row carries 80.00.
        screen.waitFor("the amount on the bill's page", () -> page.getDetailsViewModel().getDetailsAdapter().getItems()
                .stream().anyMatch(row -> row.getInvoiceId() == invoice.reimbId && "80.00".equals(row.getTrueAmount())));
    }

    @Test
    public void verifiesAFailedInvoiceAgain() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        // A failed invoice with an empty check code shows titleText, which serves as the
        // verify-again action tapped below.
        invoice.checkCode = "";
        InvoiceScreen.put(invoice, "checkCode", "");
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        assertEquals(View.VISIBLE, screen.page.binding.titleText.getVisibility());

        screen.type("checkCode", "11112222333344445555");
        Screens.tap(screen.page.binding.titleText);

        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        assertEquals(ServerState.EXAMINE_PASSED, invoice.examineState.val);
        // The typed check code reached the server with the verification, and the invoice passed.
        assertEquals("11112222333344445555", invoice.checkCode);
    }

    @Test
    public void savesATrainTicketWithItsTripRows() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 1, "北京出差");
        // Type 30 is the train ticket type the page switched to earlier; its fields are seeded
        // through put because the record has no such members.
        ServerState.Invoice ticket = state.addInvoice(bill.bid, 30, "火车票", ServerState.EXAMINE_TO_FILL);
        ticket.costType = "异地交通费";
        ticket.trueAmount = "553.00";
        for (String[] field : new String[][]{{"billingDate", "2024-05-06"}, {"departTime", "08:00"},
                {"from", "上海虹桥"}, {"to", "北京南"}, {"amountTax", "553.00"}}) {
            InvoiceScreen.put(ticket, field[0], field[1]);
        }
        screen = InvoiceScreen.open("北京出差", ticket.reimbId);

        // Trip rows sit in the businessTrip field's linearLayout, starting with one card.
        LinearLayout trips = screen.field("businessTrip").findViewById(R.id.linearLayout);
        assertEquals(1, trips.getChildCount());
        Screens.tap(button(trips.getChildAt(0), R.mipmap.add_invoice_details));
        assertEquals(2, trips.getChildCount());
        screen.type("cause", "项目验收");
        screen.save();

        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        // not verified with the tax office: saved as entered, then the two trip rows
        assertEquals(ServerState.EXAMINE_PASSED, ticket.examineState.val);
        assertEquals("项目验收", ticket.cause);
        assertEquals("北京南", ticket.val.get("to"));
        // allopatry holds the trip rows as a JSON array; two elements match the two cards on the
        // page.
        Object[] rows = new Gson().fromJson(ticket.allopatry, Object[].class);
        assertEquals(2, rows.length);
    }

    @Test
    public void previewsTheInvoicesPdf() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "电子发票");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_PASSED);
        // The invoice's file is a one-page PDF from FormRoutes.renderPdf, stored with a PDF
        // content type.
        byte[] pdf = FormRoutes.renderPdf(List.of("salesName: 杭州西湖大酒店有限公司"));
        invoice.imgPath = state.storeFile("invoice.pdf", "application/pdf", pdf);
        screen = InvoiceScreen.open("电子发票", invoice.reimbId);

        screen.waitFor("the PDF's page", () -> screen.page.binding.picturePager.getAdapter() != null);
        InvoicePageFragment page = screen.page;
        // A PDF shows in the pdfView of the first picture item, which must be visible; a tap on it
        // opens the preview.
        View thumbnail = page.pictureItems.get(0).requireView().findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        Screens.tap(thumbnail);

        screen.waitFor("the preview", () -> Screens.shown(screen.main) instanceof PdfPreviewFragment);
        PdfPreviewFragment preview = (PdfPreviewFragment) Screens.shown(screen.main);
        // The preview must receive exactly the stored bytes and render their single page.
        assertArrayEquals(pdf, preview.pdfBytes);
        PDFView view = preview.requireView().findViewById(R.id.pdfView);
        assertEquals(1, view.getPageCount());
    }

    @Test
    public void doesNotSaveWithoutARequiredField() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_TO_FILL);
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);

        // Clearing a required field stops the save on the page: a toast, the page stays on top,
        // and the server's cause keeps its seeded value.
        screen.type("invoiceCode", "");
        screen.type("cause", "不应保存");
        screen.save();

        assertEquals("必填项不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.shown(screen.main) instanceof InvoicePageFragment);
        assertEquals("招待客户", invoice.cause);
    }

    @Test
    public void doesNotSaveAnAmountAboveTheInvoiceTotal() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_TO_FILL);
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);

        // The seeded amounts are 100.00, so 120.00 exceeds the invoice total and the save is
        // refused before any server write, leaving trueAmount at 100.00.
        screen.type("trueAmount", "120.00");
        screen.save();

        assertEquals("报销金额不能大于价税合计", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.shown(screen.main) instanceof InvoicePageFragment);
        assertEquals("100.00", invoice.trueAmount);
    }

    @Test
    public void showsTheCodeOfAnErrorAnswerWithoutMessage() {
        // The verify route fails with DetailRoutes.CHECK_FAILED and a null message, so the toast
        // can only show the numeric code.
        server.server().route("/invoicereim/verInvoiceReimb", req -> {
            throw new StubServer.Failure(DetailRoutes.CHECK_FAILED, null);
        });
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);

        // A changed number on a failed invoice sends the save through the verify route overridden
        // above.
        screen.type("invoiceNumber", "87654321");
        screen.save();
        screen.waitFor("the answer", () -> "31004".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void verifiesAgainAfterTheTypeChanged() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        screen.tapValue("invoiceType");
        screen.pick("火车票");
        screen.waitFor("the train ticket's fields", () -> screen.fieldIndex("departTime") >= 0);

        // Verification is asked for right after the type change; the return to the bill page shows
        // it went through, and the cause is unchanged because nothing else was edited.
        Screens.tap(screen.page.binding.titleText);
        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        assertEquals("招待客户", invoice.cause);
    }

    @Test
    public void aTicketTurnedIntoAnotherTypeKeepsItsTripRowsAndShowsItsGoodsRows() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 1, "北京出差");
        ServerState.Invoice ticket = state.addInvoice(bill.bid, 30, "火车票", ServerState.EXAMINE_TO_FILL);
        ticket.costType = "异地交通费";
        screen = InvoiceScreen.open("北京出差", ticket.reimbId);
        // The ticket's trip field is looked up so that it is known to be on the page before the
        // type change.
        screen.field("businessTrip");

        screen.tapValue("invoiceType");
        screen.pick("其他发票");
        screen.waitFor("the goods rows", () -> screen.fieldIndex("items") >= 0);
        // After the switch to the other-invoice type, the trip field remains and the goods card
        // shows its column label.
        assertTrue(screen.fieldIndex("businessTrip") >= 0);
        assertNotNull(Screens.find(screen.field("items"), "名称"));
    }

    @Test
    public void savesATicketWhoseStationHasQuotes() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice ticket = state.addInvoice(bill.bid, 30, "火车票", ServerState.EXAMINE_TO_FILL);
        ticket.costType = "交通费";
        ticket.trueAmount = "553.00";
        for (String[] field : new String[][]{{"billingDate", "2024-05-06"}, {"departTime", "08:00"},
                {"from", "上海"}, {"to", "北京南"}, {"amountTax", "553.00"}}) {
            InvoiceScreen.put(ticket, field[0], field[1]);
        }
        screen = InvoiceScreen.open("五月招待", ticket.reimbId);

        // The station contains double quotes and a backslash; after the save the stored value must
        // match it character for character.
        screen.type("from", "上海\"虹桥\"\\T2");
        screen.save();
        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        assertEquals("上海\"虹桥\"\\T2", ticket.val.get("from"));
    }

    @Test
    public void savesAnOtherInvoiceWhoseSellerHasQuotes() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        // Type 21 is the other-invoice type; salesTaxNo is seeded here, unlike in the goods-row
        // test, so the server's tax-number check does not refuse the save.
        ServerState.Invoice other = state.addInvoice(bill.bid, 21, "其他发票", ServerState.EXAMINE_TO_FILL);
        other.costType = "餐费";
        other.trueAmount = "100.00";
        for (String[] field : new String[][]{{"invoiceCode", "044001900111"}, {"invoiceNumber", "12345678"},
                {"billingDate", "2024-05-06"}, {"amountTax", "100.00"}, {"salesTaxNo", "91330100MA2B3C4D5E"}}) {
            InvoiceScreen.put(other, field[0], field[1]);
        }
        screen = InvoiceScreen.open("五月招待", other.reimbId);

        // The seller's name contains double quotes that must survive the request unchanged.
        screen.type("salesName", "某某\"老字号\"餐饮");
        screen.save();
        screen.waitFor("the bill's page again", () -> Screens.shown(screen.main) instanceof BillDetailsFragment);
        assertEquals("某某\"老字号\"餐饮", other.val.get("salesName"));
    }

    @Test
    public void keepsTheAttachmentsCheckedAndSelectedThroughTapsAndDeletion() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_PASSED);
        // Three attachments of the bill are created, and only the one at i == 1 is linked to the
        // invoice through annexid.
        for (int i = 0; i < 3; i++) {
            ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);
            annex.imgPath = state.storeFile("receipt.jpg", "image/jpeg", InvoiceScreen.jpeg(Color.GREEN));
            annex.annexid = i == 1 ? String.valueOf(invoice.reimbId) : "";
        }
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        Screens.tap(screen.page.binding.includedTitle.attachmentIcon);
        screen.waitFor("the attachment page", () -> Screens.shown(screen.main) instanceof AddAttachmentFragment
                && Screens.shown(screen.main).getView() != null);
        // The attachment page's list comes from its CardListBinding, and the adapter cast is
        // unchecked.
        RecyclerView list = Screens.<CardListBinding>binding(Screens.shown(screen.main)).recyclerView;
        AnnexListAdapter<AnnexElement> adapter = (AnnexListAdapter<AnnexElement>) list.getAdapter();
        screen.waitFor("the attachments", () -> adapter.getItemCount() == 3);

        // taps redraw the rows with reused holders: only the linked attachment stays checked
        for (int position : new int[]{1, 0, 2, 1, 2}) {
            Screens.tap(Screens.row(list, position));
        }
        // getSelected per row must read false, true, false, matching the single link, whatever
        // order the taps came in.
        assertEquals(Arrays.asList(false, true, false), adapter.getItems().stream().map(AnnexElement::getSelected).collect(Collectors.toList()));
        // A long press opens the delete dialog; confirming it removes the first attachment.
        Screens.row(list, 0).performLongClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        screen.waitFor("the deletion", () -> adapter.getItemCount() == 2);
        // the selected third attachment is now the second
        assertEquals(1, adapter.selectedPosition);

        // The next deletion is refused with code 30001 and no message, so the toast shows the bare
        // code.
        server.server().route("/invoicereim/deleteAnnex", req -> {
            throw new StubServer.Failure(30001, null);
        });
        Screens.row(list, 0).performLongClick();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        screen.waitFor("the refusal", () -> "30001".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The add button (its picture) or, with 0, the delete button of a row card. */
    private static View button(View card, int picture) {
        // Only direct children are scanned, and the picture id is never compared: a clickable
        // ImageView matches when picture is 0 and it has no drawable, or when picture is non-zero
        // and it has one.
        ViewGroup group = (ViewGroup) card;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()
                    && (picture == 0) == (((ImageView) child).getDrawable() == null)) {
                return child;
            }
        }
        // Reached when the card has no clickable image of the wanted kind.
        throw new AssertionError("no such button on the card");
    }

    @Test
    public void showsTheNoticesOfAnInvoiceWithoutAnAutomaticCheck() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_FAILED);
        // Only the repeat-entry finding is present, without autoVer, so exactly one notice with
        // its own label is shown.
        invoice.linkInfo = "{\"repeatEntry\":{\"code\":2,\"msg\":\"该发票已在其他报销单中录入\"}}";
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        assertEquals(1, screen.page.binding.flipper.getChildCount());
        assertEquals("重复录入检测失败", ((TextView) screen.page.binding.flipper.getChildAt(0).findViewById(R.id.errorMessage)).getText().toString());
    }

    @Test
    public void aTallPictureZoomedInIsDraggedVertically() {
        ServerState.Bill bill = InvoiceScreen.bill(state, me, 2, "五月招待");
        ServerState.Invoice invoice = InvoiceScreen.vatInvoice(state, bill, ServerState.EXAMINE_PASSED);
        ByteArrayOutputStream tall = new ByteArrayOutputStream();
        // A 30 by 400 pixel bitmap, compressed as JPEG at quality 90, is far taller than it is
        // wide.
        Bitmap.createBitmap(30, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, tall);
        invoice.imgPath = state.storeFile("tall.jpg", "image/jpeg", tall.toByteArray());
        screen = InvoiceScreen.open("五月招待", invoice.reimbId);
        // The wait needs the first picture item's ZoomImageView to exist and report itself
        // initialized before any touch is sent.
        screen.waitFor("the picture", () -> !screen.page.pictureItems.isEmpty() && screen.page.pictureItems.get(0).zoomImageView != null
                && screen.page.pictureItems.get(0).zoomImageView.getInitialized());
        ZoomImageView picture = screen.page.pictureItems.get(0).zoomImageView;
        // Every touch lands at the view's centre, so the zoom is centred there.
        float x = picture.getWidth() / 2f;
        float y = picture.getHeight() / 2f;
        // a double tap zooms in to twice the fitted height, still narrower than the view
        touch(picture, MotionEvent.ACTION_DOWN, 0, x, y);
        touch(picture, MotionEvent.ACTION_UP, 50, x, y);
        touch(picture, MotionEvent.ACTION_DOWN, 150, x, y);
        touch(picture, MotionEvent.ACTION_UP, 200, x, y);
        screen.waitFor("the zoom", () -> !picture.isAnimating());
        // The top edge of the picture's rectangle is recorded once the zoom animation has ended.
        float top = ((RectF) picture.getRectF()).top;
        touch(picture, MotionEvent.ACTION_DOWN, 1000, x, y);
        // A 40 px upward move must shift the top by the same 40, within half a pixel.
        touch(picture, MotionEvent.ACTION_MOVE, 1050, x, y - 40);
        touch(picture, MotionEvent.ACTION_UP, 1100, x, y - 40);
        assertEquals(top - 40, ((RectF) picture.getRectF()).top, 0.5f);
    }

    private static void touch(View view, int action, long time, float x, float y) {
        // Each event's down time is the current uptime and its event time is that plus the offset,
        // so the offsets alone space the gestures; metaState is 0.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0));
    }
}
