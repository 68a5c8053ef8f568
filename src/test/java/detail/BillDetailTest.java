/*
 * Drives a bill's detail page through the whole app under Robolectric. account seeds the logged-in
 * account before each test and resets ClickGuard. Each test adds a bill and its invoices to the
 * rule's ServerState, opens the page with DetailScreen.open, and checks the page's outline, texts
 * and buttons, the toasts, and the server state the app's requests changed. swipeDelete, sheetItem
 * and png are the shared steps for deleting a row, picking an item of the add sheet and making
 * picture bytes. NATIVE graphics mode lets Bitmap.compress in png write real image bytes.
 */
package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.invoice.dialog.ActionSheetDialog;
import app.storage.ClickGuard;
import app.ui.personal.PersonalSecondCenterFragment;

import com.rallarex.recyclerview.swipe.YCSwipeMenu;
import com.velvora.invoice.manager.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import host.CameraApp;
import host.MediaProvider;
import host.WeChatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;
import stubserver.StubServer;
import stubserver.WeChatRoutes;
import support.Screens;
import support.StubServerRule;

/** J14 to J19: a bill's detail page, opened from the bill list after the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillDetailTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * state and me are set in account before each test; screen is set by each test's
     * DetailScreen.open and stays null if a test fails before that, which close checks.
     */
    private ServerState state;
    private ServerState.Account me;
    private DetailScreen screen;

    @Before
    public void account() {
        state = server.state();
        me = DetailScreen.account(state);
        // taps of different tests are never "repeated taps"
        ClickGuard.timestamp = 0;
    }

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void showsInvoicesByCostTypeWithTotalsOperatorAndRejection() {
        // The bill is rejected and has an operator and an errorInfo JSON. The JSON's bill entry
        // and each fee entry become lines of the rejection text.
        ServerState.Bill bill = DetailScreen.bill(state, me, 2, "五月招待");
        bill.reimbursementState = ServerState.billState(ServerState.BILL_REJECTED);
        bill.operator = "李四";
        // Traced: bill becomes 驳回原因:缺少附件, and the fee entry 餐费 becomes 餐费:超出标准, each line ending
        // with a newline.
        bill.errorInfo = "{\"bill\":\"缺少附件\",\"fee\":{\"餐费\":\"超出标准\"}}";
        ServerState.Invoice dinner = DetailScreen.invoice(state, bill, "餐费", "120.50", ServerState.EXAMINE_PASSED);
        ServerState.Invoice hotel = DetailScreen.invoice(state, bill, "住宿费", "300", ServerState.EXAMINE_PASSED);
        ServerState.Invoice lunch = DetailScreen.invoice(state, bill, "餐费", "30", ServerState.EXAMINE_FAILED);
        // a seller name the server has not read
        lunch.val.put("salesName", null);
        // The attachment is added straight to the state with TYPE_ATTACHMENT, not through
        // DetailScreen.invoice.
        ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);

        screen = DetailScreen.open("五月招待");

        assertEquals("五月招待", DetailScreen.text(screen.page.binding.titleText));
        // Invoice ids appear indented by two spaces under their cost type, and the attachment
        // appears under its own heading at the end.
        assertEquals(Arrays.asList("餐费", "  " + dinner.reimbId, "  " + lunch.reimbId, "住宿费", "  " + hotel.reimbId,
                "附件", "  " + annex.reimbId), screen.outline());
        // The total is 120.50 + 300 + 30 = 450.50 over 3 invoices. The failed lunch invoice
        // counts, the attachment does not, and the operator follows on its own line.
        assertEquals("总计450.50元，3张发票\n审核人：李四", screen.summary());
        assertEquals("驳回原因:缺少附件\n餐费:超出标准\n", screen.rejectInfo());
        View row = screen.rowOf(lunch.reimbId);
        assertEquals("查验失败", DetailScreen.text(row.findViewById(R.id.tv_InvoiceApprovalStatus)));
        // The plain amount 30 shows with two decimals as ￥30.00.
        assertEquals("￥30.00", DetailScreen.text(row.findViewById(R.id.tv_trueAmount)));
        // a failed invoice is there to be verified again
        assertEquals(View.VISIBLE, screen.page.binding.labelText.getVisibility());
    }

    @Test
    public void addsInvoicesFromTheCameraAndTheGallery() throws Exception {
        DetailScreen.bill(state, me, 2, "差旅");
        Application app = RuntimeEnvironment.getApplication();
        // Both hosts are installed before the page opens. Sheet item 0 then takes the red photo
        // through CameraApp.
        MediaProvider.install(app);
        CameraApp.install(app);
        screen = DetailScreen.open("差旅");

        Screens.tap(sheetItem(0));
        assertTrue(CameraApp.takePicture(screen.main, png(Color.RED)));
        // The upload gives two rows, the cost-type heading and the invoice. The app names the file
        // invoice_0.jpg and places it under 其他费用.
        screen.waitFor("the photo's invoice", () -> screen.rows().size() == 2);
        assertEquals(1, state.invoices.size());
        ServerState.Invoice photo = state.invoices.get(0);
        assertEquals("invoice_0.jpg", photo.origFileName);
        assertTrue(state.files.containsKey(photo.imgPath));
        assertEquals(Arrays.asList("其他费用", "  " + photo.reimbId), screen.outline());

        // The blue picture is put into MediaProvider first, so its Uri can come back as the
        // chooser's result.
        Uri picked = MediaProvider.addPicture(app, png(Color.BLUE));
        Screens.tap(sheetItem(1));
        ShadowActivity.IntentForResult chooser = shadowOf(screen.main).getNextStartedActivityForResult();
        // Sheet item 1 starts an ACTION_CHOOSER for result. Answering it with the picked Uri
        // uploads a second invoice, which shows as 待补全.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(screen.main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        screen.waitFor("the picked picture's invoice", () -> screen.rows().size() == 3);
        assertEquals(2, state.invoices.size());
        assertEquals("待补全", DetailScreen.text(screen.rowOf(state.invoices.get(1).reimbId).findViewById(R.id.tv_InvoiceApprovalStatus)));
        // both pictures were compressed to JPEG before the upload
        for (ServerState.Invoice invoice : state.invoices) {
            byte[] uploaded = state.files.get(invoice.imgPath).bytes;
            assertEquals((byte) 0xFF, uploaded[0]);
            assertEquals((byte) 0xD8, uploaded[1]);
        }
    }

    @Test
    public void verifiesTheInvoicesAndShowsWhyOneFailed() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 2, "办公用品");
        ServerState.Invoice good = DetailScreen.invoice(state, bill, "办公费", "88", ServerState.EXAMINE_TO_FILL);
        ServerState.Invoice bad = DetailScreen.invoice(state, bill, "办公费", "12", ServerState.EXAMINE_TO_FILL);
        // Invoice number 123 makes the server fail this check with 发票号码格式错误, while good passes.
        bad.invoiceNumber = "123";
        screen = DetailScreen.open("办公用品");
        assertEquals(View.VISIBLE, screen.page.binding.labelText.getVisibility());

        // labelText shows while invoices are still to be checked. Tapping it checks both, and the
        // list is then read again with the new states.
        Screens.tap(screen.page.binding.labelText);
        screen.waitFor("both answers", () -> good.examineState.val == ServerState.EXAMINE_PASSED
                && bad.examineState.val == ServerState.EXAMINE_FAILED);
        screen.waitFor("the list read again", () -> "查验通过".equals(
                DetailScreen.text(screen.rowOf(good.reimbId).findViewById(R.id.tv_InvoiceApprovalStatus))));
        assertEquals("发票号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("查验失败", DetailScreen.text(screen.rowOf(bad.reimbId).findViewById(R.id.tv_InvoiceApprovalStatus)));
    }

    @Test
    public void submitsTheBill() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 1, "北京出差");
        DetailScreen.invoice(state, bill, "住宿费", "450", ServerState.EXAMINE_PASSED);
        DetailScreen.invoice(state, bill, "餐费", "80.5", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("北京出差");
        assertEquals("提交", DetailScreen.text(screen.page.binding.confirmButton));

        Screens.tap(screen.page.binding.confirmButton);
        screen.waitFor("the submission", () -> bill.reimbursementState.val == ServerState.BILL_WAITING);
        // Submission stores invSum 2, total 450 + 80.5 = 530.50, and the amount in capital
        // numerals.
        assertEquals("2", String.valueOf(bill.invSum));
        assertEquals("530.50", bill.totalAcount);
        assertEquals("伍佰叁拾圆零伍角", bill.totalAcountCn);
        // the payee details of the personal information, each in its own field
        assertEquals("招商银行", bill.openingBank);
        assertEquals("6225000011112222", bill.accountNo);
        assertEquals("张三", bill.payee);
        // After submission the button reads 撤回, the action for a waiting bill.
        screen.waitFor("the button for the new state", () -> "撤回".equals(DetailScreen.text(screen.page.binding.confirmButton)));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBillWithoutInvoicesIsNotSubmitted() {
        DetailScreen.bill(state, me, 2, "空单");
        // Takes the first bill in state.bills as the one just added.
        ServerState.Bill bill = state.bills.values().iterator().next();
        screen = DetailScreen.open("空单");

        // With no invoices, the tap shows 请先添加发票 at once, and the bill stays BILL_NOT_SUBMITTED.
        Screens.tap(screen.page.binding.confirmButton);
        assertEquals("请先添加发票", ShadowToast.getTextOfLatestToast());
        assertEquals(ServerState.BILL_NOT_SUBMITTED, bill.reimbursementState.val);
    }

    @Test
    public void incompletePayeeDetailsLeadToThePersonalInformationPage() {
        // A null accountNo leaves the payee details incomplete, so submit shows a prompt instead.
        // Confirming the prompt leads to PersonalSecondCenterFragment.
        me.accountNo = null;
        ServerState.Bill bill = DetailScreen.bill(state, me, 1, "上海出差");
        DetailScreen.invoice(state, bill, "住宿费", "450", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("上海出差");

        Screens.tap(screen.page.binding.confirmButton);
        screen.waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ServerState.BILL_NOT_SUBMITTED, bill.reimbursementState.val);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        screen.waitFor("the personal information page", () -> Screens.shown(screen.main) instanceof PersonalSecondCenterFragment);
    }

    @Test
    public void rollsBackASubmittedBill() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 2, "已提交");
        DetailScreen.invoice(state, bill, "餐费", "50", ServerState.EXAMINE_PASSED);
        // Starting in BILL_WAITING gives a 撤回 button. Tapping it rolls the bill back to
        // BILL_NOT_SUBMITTED, and the button returns to 提交.
        bill.reimbursementState = ServerState.billState(ServerState.BILL_WAITING);
        screen = DetailScreen.open("已提交");
        assertEquals("撤回", DetailScreen.text(screen.page.binding.confirmButton));

        Screens.tap(screen.page.binding.confirmButton);
        screen.waitFor("the rollback", () -> bill.reimbursementState.val == ServerState.BILL_NOT_SUBMITTED);
        screen.waitFor("the button for the new state", () -> "提交".equals(DetailScreen.text(screen.page.binding.confirmButton)));
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAnInvoiceAndAnAttachmentBySwipe() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 2, "杂费");
        ServerState.Invoice kept = DetailScreen.invoice(state, bill, "餐费", "10", ServerState.EXAMINE_PASSED);
        ServerState.Invoice gone = DetailScreen.invoice(state, bill, "餐费", "20", ServerState.EXAMINE_PASSED);
        ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("杂费");

        // A swipe delete removes the row and also the invoice record on the server; the attachment
        // row is deleted the same way.
        swipeDelete(gone.reimbId);
        screen.waitFor("the invoice gone", () -> !screen.outline().contains("  " + gone.reimbId));
        assertEquals(null, state.invoice(gone.reimbId));

        swipeDelete(annex.reimbId);
        screen.waitFor("the attachment gone", () -> !screen.outline().contains("  " + annex.reimbId));
        assertEquals(null, state.invoice(annex.reimbId));
        // Only the kept invoice remains under its heading.
        assertEquals(Arrays.asList("餐费", "  " + kept.reimbId), screen.outline());
    }

    @Test
    public void aRowOpensOnlyItsOwnInvoice() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 2, "餐费");
        ServerState.Invoice dinner = DetailScreen.invoice(state, bill, "餐费", "10", ServerState.EXAMINE_PASSED);
        // an invoice without attachments, whose answer leaves annexid out
        dinner.annexid = null;
        ServerState.Invoice annex = state.addInvoice(bill.bid, ServerState.TYPE_ATTACHMENT, "附件", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("餐费");
        // an invoice still being checked (state 4) comes with the list read after the deletion
        ServerState.Invoice checking = DetailScreen.invoice(state, bill, "餐费", "30", 4);
        // Deleting the attachment makes the page read the list again, and that list now holds the
        // checking invoice.
        swipeDelete(annex.reimbId);
        screen.waitFor("the new row", () -> screen.outline().contains("  " + checking.reimbId));

        // its data is not among the invoices read when all were checked, so nothing opens
        Screens.tap(screen.rowOf(checking.reimbId));
        // The page stays on top, and dinner's row, whose annexid is null, still opens its own
        // invoice page.
        assertTrue(Screens.shown(screen.main) == screen.page);
        Screens.openInvoice(screen.app, screen.page, dinner.reimbId);
    }

    /** Opens the row's swipe menu and taps its delete button. */
    private void swipeDelete(long invoiceId) {
        // Rows are YCSwipeMenu views; the menu has to be open before btn_del is tapped.
        View row = screen.rowOf(invoiceId);
        ((YCSwipeMenu) row).openMenu();
        assertTrue(((YCSwipeMenu) row).isMenuOpen());
        Screens.tap(row.findViewById(R.id.btn_del));
    }

    /** Taps the camera button and returns the action sheet's item (0 take a picture, 1 album). */
    private View sheetItem(int position) {
        // On this page, closeButton opens the ActionSheetDialog; item ids are 101 plus position.
        Screens.tap(screen.page.binding.closeButton);
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView item = sheet.getContainer().findViewById(101 + position);
        assertEquals(position == 0 ? "拍照" : "从相册选择", item.getText().toString());
        return item;
    }

    private static byte[] png(int color) {
        // A 320 by 240 bitmap of one colour, encoded as PNG; PNG is lossless, so the quality 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void submitsATravelBillWithATransportInvoiceWithoutAmount() {
        ServerState.Bill bill = DetailScreen.bill(state, me, 1, "广州出差");
        // An empty amount on a 异地交通费 invoice does not stop the travel bill from being submitted.
        DetailScreen.invoice(state, bill, "异地交通费", "", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("广州出差");

        Screens.tap(screen.page.binding.confirmButton);
        screen.waitFor("the submission", () -> bill.reimbursementState.val == ServerState.BILL_WAITING);
    }

    @Test
    public void aWeChatInvoiceWhoseFileFailsIsNotAdded() {
        // WeChatApp is given the state so the card added below can be imported. Removing the
        // card's file first makes the download fail with 发票文件下载失败.
        WeChatApp.install(RuntimeEnvironment.getApplication(), state);
        ServerState.WxCard card = WeChatRoutes.addCard(state, "某某酒店", "张三", "033001900222", "20261101", "2024-05-02", "480.00", "11223344556677889900");
        DetailScreen.bill(state, me, 2, "微信发票");
        screen = DetailScreen.open("微信发票");
        // the file is gone, then the server answers with a short JSON error
        state.files.remove(card.pdfPath);
        Screens.tap(screen.showing("微信卡包导入"));
        screen.waitFor("the error", () -> "发票文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets pending work finish before the check that the progress dialog closed after
        // the error.
        screen.app.settle();
        assertFalse(screen.main.progressDialog.isShowing());
        // Now the file path answers a JSON error; the toast joins ret and err_msg with a colon,
        // -1:expired.
        server.server().route(card.pdfPath, req -> new StubServer.Raw("application/json", "{\"ret\":-1,\"err_msg\":\"expired\"}".getBytes()));
        Screens.tap(screen.showing("微信卡包导入"));
        screen.waitFor("the error", () -> "-1:expired".equals(ShadowToast.getTextOfLatestToast()));
        screen.app.settle();
        assertFalse(screen.main.progressDialog.isShowing());
        // Neither import added an invoice.
        assertTrue(state.invoices.isEmpty());
    }
}
