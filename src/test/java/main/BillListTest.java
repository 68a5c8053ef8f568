/*
 * Tests the bill list page reached after login, with bills seeded in the server state: the first
 * page, pull-to-refresh, load-more, and the month and state filters. The expectations describe the
 * list as newest first with ten bills per page. Twelve bills fill one page of ten, a refresh still
 * shows ten with the new bill on top, and loading more brings the total to thirteen.
 */
package main;

import static org.junit.Assert.assertEquals;

import com.velvora.invoice.manager.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerState;
import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J10 and J11: the bill list loads, refreshes, loads more, and filters by month and by state. */
@RunWith(RobolectricTestRunner.class)
public class BillListTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private AppStart app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void theListLoadsRefreshesAndLoadsMore() {
        ServerState state = server.state();
        state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        // Twelve bills are more than one page, so a load-more has something left to fetch.
        for (int i = 1; i <= 12; i++) {
            BillList.bill(state, "报销单" + i, "2024-03", ServerState.BILL_NOT_SUBMITTED);
        }
        app = Screens.logIn();
        BillList bills = new BillList(app);

        bills.waitForRows(10);
        // The bill added last is shown first.
        assertEquals("报销单12", bills.shownName(0));

        // Added after the first load, so only the refresh can bring it in.
        BillList.bill(state, "报销单13", "2024-04", ServerState.BILL_NOT_SUBMITTED);
        bills.fragment.requireView().<com.scwang.smart.refresh.layout.SmartRefreshLayout>findViewById(R.id.smartRefreshLayout).autoRefresh();
        app.waitFor("the refreshed list", () -> !bills.names().isEmpty() && "报销单13".equals(bills.names().get(0)));
        // The refresh still returns one page: ten names, now starting with the thirteenth bill.
        assertEquals(10, bills.names().size());

        bills.fragment.requireView().<com.scwang.smart.refresh.layout.SmartRefreshLayout>findViewById(R.id.smartRefreshLayout).autoLoadMore();
        bills.waitForRows(13);
        // Positions 10 to 12 hold the three oldest bills in descending order, so the new page was
        // appended after the first.
        assertEquals(Arrays.asList("报销单3", "报销单2", "报销单1"), bills.names().subList(10, 13));
    }

    @Test
    public void monthAndStateFiltersNarrowTheList() {
        ServerState state = server.state();
        state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        // The three bills differ in year, month and state, so each filter step removes a known
        // subset.
        BillList.bill(state, "三月差旅", "2024-03", ServerState.BILL_NOT_SUBMITTED);
        BillList.bill(state, "三月驳回", "2023-03", ServerState.BILL_REJECTED);
        BillList.bill(state, "五月办公", "2024-05", ServerState.BILL_PASSED);
        app = Screens.logIn();
        BillList bills = new BillList(app);
        bills.waitForRows(3);

        // The month option is the two-digit month followed by the month string; March keeps the
        // bills of March 2023 and March 2024.
        bills.filter(R.id.constraintLayout_month, "03" + bills.main.getString(R.string.month_1));
        bills.waitForRows(2);
        assertEquals(Arrays.asList("三月驳回", "三月差旅"), bills.names());

        // With the month filter still set, only the rejected March bill remains, so both filters
        // apply together.
        bills.filter(R.id.constraintLayout_state, "被驳回");
        bills.waitForRows(1);
        assertEquals("三月驳回", bills.names().get(0));

        // Choosing the year 2024 and then all states leaves only the 2024 bills, newest first.
        bills.filter(R.id.constraintLayout_month, "2024" + bills.main.getString(R.string.year));
        bills.filter(R.id.constraintLayout_state, "全部");
        bills.waitForRows(2);
        assertEquals(Arrays.asList("五月办公", "三月差旅"), bills.names());
    }
}
