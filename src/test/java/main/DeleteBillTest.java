/*
 * Tests deleting a bill with a long press on its row. Two bills are seeded: a draft, added first
 * and so shown in row 1, and a waiting bill, added last and shown in row 0. A confirmed long press
 * on the draft removes it from the list and from the server. A long press on the submitted bill
 * shows no dialog and leaves both bills in place.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J12: deleting a bill by a long press on its row. */
@RunWith(RobolectricTestRunner.class)
public class DeleteBillTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private AppStart app;
    private BillList bills;
    private ServerState.Bill draft;

    @Before
    public void open() {
        ServerState state = server.state();
        state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        // The draft is kept so the test can check that its bid is gone from the server.
        draft = BillList.bill(state, "草稿", "2024-03", ServerState.BILL_NOT_SUBMITTED);
        BillList.bill(state, "已提交", "2024-03", ServerState.BILL_WAITING);
        app = Screens.logIn();
        bills = new BillList(app);
        bills.waitForRows(2);
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void aConfirmedLongPressDeletesTheBill() {
        Screens.row(bills.list, 1).performLongClick();
        AppStart.idle();
        // The long press must open the delete dialog before anything is deleted.
        assertTrue(bills.fragment.deleteDialog.isShowing());

        bills.fragment.deleteDialog.confirmView.performClick();
        bills.waitForRows(1);
        assertEquals(Collections.singletonList("已提交"), bills.names());
        assertFalse(server.state().bills.containsKey(draft.bid));
    }

    @Test
    public void aSubmittedBillOffersNoDelete() {
        Screens.row(bills.list, 0).performLongClick();
        AppStart.idle();
        assertFalse(bills.fragment.deleteDialog.isShowing());
        // Both bills are still on the server.
        assertEquals(2, server.state().bills.size());
    }
}
