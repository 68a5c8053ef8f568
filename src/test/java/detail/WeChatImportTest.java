/*
 * Drives the bill page's WeChat card-package import under Robolectric, with the stub server rule's
 * state seeded before each test and read back afterwards. Setup adds an account, an expense bill
 * and two WeChat cards. Each test then opens the bill through DetailScreen and taps the import
 * entry, which it finds by its text. It checks either the invoices the server stored and the
 * page's summary, or the toast and the server's token and ticket records. Tests that call
 * WeChatApp.install before opening the screen expect the import to reach WeChat; the ones that
 * skip it expect the not-installed toast.
 */
package detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import app.attachment.view.InvoicePageFragment;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.List;

import host.WeChatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerState;
import stubserver.StubServer;
import stubserver.WeChatRoutes;
import support.Screens;
import support.StubServerRule;

/** J36: importing invoices of the WeChat card package into a bill, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WeChatImportTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private ServerState state;
    private ServerState.Bill bill;
    private DetailScreen screen;

    @Before
    public void billAndCards() {
        // Type 2 picks the organization's expense template through DetailScreen.bill, which throws
        // if the organization has none; the two cards' amounts, 480.00 and 56.5, are what the
        // summary later adds up to 536.50.
        state = server.state();
        ServerState.Account me = DetailScreen.account(state);
        bill = DetailScreen.bill(state, me, 2, "微信发票");
        WeChatRoutes.addCard(state, "杭州西湖大酒店有限公司", "张三", "033001900222", "20261101", "2024-05-02", "480.00", "11223344556677889900");
        WeChatRoutes.addCard(state, "某某出租车公司", "张三", "144031900222", "87654321", "2024-05-03", "56.5", "99887766554433221100");
    }

    @After
    public void close() {
        // The screen stays null when a test fails before opening it, so only an app that was
        // started gets closed.
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void theChosenCardsBecomeInvoicesOfTheBill() {
        WeChatApp.install(RuntimeEnvironment.getApplication(), state);
        screen = DetailScreen.open("微信发票");

        Screens.tap(screen.showing("微信卡包导入"));
        // The adapter's rows hold title rows (layout type 0) as well as invoice rows, so three is
        // awaited rather than two.
        screen.waitFor("both invoices listed", () -> screen.rows().size() == 3);
        List<String> numbers = new ArrayList<>();
        // Each stored invoice is keyed as code/number/date/amount so the checks below do not
        // depend on the order the server stored them; the file behind each one must be a PDF.
        for (ServerState.Invoice invoice : state.invoicesOf(bill.bid)) {
            numbers.add(invoice.invoiceCode + "/" + invoice.invoiceNumber + "/" + invoice.billingDate + "/" + invoice.trueAmount);
            assertEquals("application/pdf", state.files.get(invoice.imgPath).contentType);
        }
        assertTrue(numbers.toString(), numbers.contains("033001900222/20261101/2024-05-02/480.00"));
        assertTrue(numbers.toString(), numbers.contains("144031900222/87654321/2024-05-03/56.5"));
        // A single import asks for exactly one ticket.
        assertEquals(1, state.wxTickets.size());
        // 480.00 + 56.5 = 536.50 over 2 invoices, and the summary must show it in that two-decimal
        // form.
        assertEquals("总计536.50元，2张发票", screen.summary());
        // the seller's name, read from the PDF's text, on the bill's row
        screen.showing("杭州西湖大酒店有限公司");
    }

    @Test
    public void withoutWeChatTheUserIsToldSo() {
        screen = DetailScreen.open("微信发票");
        // WeChatApp.install is not called here, so the SDK's api reports WeChat as missing; after
        // the tap no token may have been requested from the server.
        IWXAPI api = app.wechat.invoice.InvoiceManager.getInstance().wxApi;
        assertEquals(false, api.isWXAppInstalled());

        Screens.tap(screen.showing("微信卡包导入"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(state.wxTokens.isEmpty());
    }

    @Test
    public void aCancelledChoiceImportsNothing() {
        WeChatApp.install(RuntimeEnvironment.getApplication(), state);
        // The cancelled choice still comes after the ticket was fetched, so the test waits for
        // that ticket and lets the app settle before checking that no invoice was stored and that
        // the list is empty.
        WeChatApp.cancelNextChoice();
        screen = DetailScreen.open("微信发票");

        Screens.tap(screen.showing("微信卡包导入"));
        screen.waitFor("the ticket", () -> state.wxTickets.size() == 1);
        screen.app.settle();
        assertTrue(state.invoicesOf(bill.bid).isEmpty());
        assertEquals(0, screen.rows().size());
    }

    @Test
    public void aRefusedTicketIsReported() {
        WeChatApp.install(RuntimeEnvironment.getApplication(), state);
        // the app's daily quota of tickets is used up: WeChat answers an error without a ticket
        server.server().route("/cgi-bin/ticket/getticket", req -> new StubServer.Raw("application/json",
                "{\"errcode\":45009,\"errmsg\":\"reach max api daily quota limit\"}".getBytes()));
        screen = DetailScreen.open("微信发票");

        Screens.tap(screen.showing("微信卡包导入"));
        // Only the toast is checked; the wait polls until the error text is the latest toast.
        screen.waitFor("the error", () -> "发票列表获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backFromAnInvoiceThePageStillHearsWeChat() {
        // An invoice is needed so that its page can be opened over the bill page and then left
        // again.
        ServerState.Invoice invoice = DetailScreen.invoice(state, bill, "餐费", "10", ServerState.EXAMINE_PASSED);
        screen = DetailScreen.open("微信发票");
        InvoicePageFragment page = Screens.openInvoice(screen.app, screen.page, invoice.reimbId);
        Screens.tap(page.binding.includedTitle.getRoot().findViewById(R.id.iv_back));
        // The wait needs the same bill fragment instance back on top with a live view before the
        // import entry is looked up in it.
        screen.waitFor("the bill's page", () -> Screens.shown(screen.main) == screen.page && screen.page.getView() != null);

        Screens.tap(screen.showing("微信卡包导入"));
        // The not-installed toast shows that the import entry still reaches the WeChat check after
        // coming back from the invoice page.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
