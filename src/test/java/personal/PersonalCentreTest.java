/*
 * Drives the main screen's "me" page through the real app against a stub server under Robolectric.
 * Before each test, account() seeds one account in the server state. Each test then logs in from
 * the launcher with logInAndOpenMe(), taps through the menu and checks both the screen and the
 * server's copy of the account. The app field is set by logInAndOpenMe(), and close() destroys its
 * activities after the test. Tests change fields of me before logging in to shape what the server
 * returns, and read them afterwards to see what the app sent.
 */
package personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.PASSWORD;
import static support.Screens.PHONE;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.model.UserInfo;
import app.binding.BaseProfileBinding;
import app.invoice.repo.Store;
import app.locator.ServiceFinder;
import app.ui.personal.ModifyPhoneOrPasswordFragment;
import app.ui.personal.PersonalCenterFragment;
import app.ui.personal.PersonalSecondCenterFragment;

import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.velvora.invoice.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ServerState;
import stubserver.StubServer;
import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J30 to J35: the "me" page of the main screen, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Gives each test its own server and state, so accounts, codes and tokens do not carry over
     * between tests.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Stays null until logInAndOpenMe() runs; close() relies on that to skip tests that failed
     * before starting the app.
     */
    private AppStart app;
    private ServerState.Account me;

    @Before
    public void account() {
        // Every test logs in with these credentials; the returned record is live server state, so
        // later assertions on it see the app's updates.
        me = server.state().addAccount(PHONE, PASSWORD, "张三");
    }

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void mePageShowsNameCompanyLevelAndValidityWithItsMenu() {
        // Level and end date are keyed by the account's organization. The test expects level 3 to
        // show as 黄金版 with the gold background.
        server.state().serviceLevels.put(me.orgId, 3);
        server.state().organizations.get(me.orgId).endtime = "2027-06-30";
        MainActivity main = logInAndOpenMe();

        PersonalCenterFragment page = (PersonalCenterFragment) main.fragments[1];
        BaseProfileBinding header = page.binding.includedTitle;
        // The service level arrives on its own request, so the test waits for it; the other header
        // fields are asserted only after it is shown.
        app.waitFor("the service level", () -> "黄金版".equals(header.emailText.getText().toString()));
        assertEquals("张三", header.nameText.getText().toString());
        assertEquals("张三的公司", header.detailText.getText().toString());
        assertEquals("服务到期时间：2027-06-30", header.codeText.getText().toString());
        assertEquals(R.mipmap.icon_serivce_gold, shadowOf(header.backgroundImage.getBackground()).getCreatedFromResId());
        RecyclerView menu = page.binding.recyclerList;
        assertEquals(4, menu.getAdapter().getItemCount());
        String[] labels = {"个人信息", "使用指南", "关于我们", "安全中心"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) Screens.row(menu, i).findViewById(R.id.tv_personal_item)).getText().toString());
        }
    }

    @Test
    public void personalInformationIsShownAndUpdated() {
        me.email = "old@example.com";
        me.payee = "张三";
        MainActivity main = logInAndOpenMe();
        PersonalSecondCenterFragment info = (PersonalSecondCenterFragment) openMenu(main, 0);
        RecyclerView editable = info.modifyRecycler;
        // The adapter is set only once the user's information has been answered, so the null check
        // guards the count.
        app.waitFor("the user's information", () -> editable.getAdapter() != null && editable.getAdapter().getItemCount() == 4);
        assertEquals("old@example.com", Screens.field(editable, 0).getText().toString());
        assertEquals("张三", Screens.field(editable, 1).getText().toString());
        RecyclerView fixed = info.requireView().findViewById(R.id.recycler_noModify_personalInformation);
        assertEquals(PHONE, Screens.field(fixed, 0).getText().toString());
        assertEquals("财务部", Screens.field(fixed, 3).getText().toString());

        // An address without '@' is refused before any request: the toast is checked at once,
        // without waiting, and the server's email is still the old one.
        Screens.field(editable, 0).setText("zhang#example.com");
        Screens.tap(info.requireView().findViewById(R.id.btn_save));
        assertEquals(main.getString(R.string.input_email_error), ShadowToast.getTextOfLatestToast());
        assertEquals("old@example.com", me.email);

        Screens.field(editable, 0).setText("zhang@example.com");
        Screens.field(editable, 2).setText("招商银行");
        Screens.field(editable, 3).setText("6225000011112222");
        Screens.tap(info.requireView().findViewById(R.id.btn_save));
        // Saving sends all four rows. Payee was left untouched and must come back unchanged.
        app.waitFor("the update", () -> "zhang@example.com".equals(me.email));
        assertEquals("招商银行", me.openingBank);
        assertEquals("6225000011112222", me.accountNo);
        assertEquals("张三", me.payee);
        // A successful save removes the page from fragment_container, leaving nothing shown there.
        app.waitFor("the page to close", () -> Screens.shown(main) == null);
    }

    @Test
    public void changingThePhoneNeedsTheRightCodeThenOnlyTheNewNumberLogsIn() {
        MainActivity main = logInAndOpenMe();
        ModifyPhoneOrPasswordFragment page = (ModifyPhoneOrPasswordFragment) openSecurityItem(main, 0);
        RecyclerView form = page.getRecyclerView();
        Screens.field(form, 0).setText("13900000000");
        Screens.tap(Screens.row(form, 1).findViewById(R.id.im_field));
        // Tapping the code button requests a code for the typed number. The view model keeps the
        // sid the server returned, which is asserted equal just below.
        app.waitFor("the code", () -> page.getPersonalCenterViewModel().levelCode.startsWith("sid"));
        ServerState.SentCode sent = server.state().lastCode("13900000000");
        assertEquals("6", sent.tmpl);
        assertEquals(sent.sid, page.getPersonalCenterViewModel().levelCode);

        // Picks a code that surely differs from the sent one: if "000000" was sent, "111111" is
        // typed, otherwise "000000".
        Screens.field(form, 1).setText(sent.code.equals("000000") ? "111111" : "000000");
        Screens.field(form, 2).setText(PHONE);
        Screens.tap(page.requireView().findViewById(R.id.btn_modify_phoneNumberOrPassword));
        app.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the server's number as it was.
        assertEquals(PHONE, me.mobile);

        Screens.field(form, 1).setText(sent.code);
        Screens.tap(page.requireView().findViewById(R.id.btn_modify_phoneNumberOrPassword));
        app.waitFor("the login screen", () -> app.current() instanceof LoginActivity);
        assertEquals("13900000000", me.mobile);
        Store<UserInfo> store = ServiceFinder.loadService(Store.class);
        store.init(main);
        // After the change, the local store must hold exactly one account.
        assertEquals(1, store.getAll().size());

        Screens.logIn(app, PHONE, PASSWORD);
        // The old number no longer exists on the server, so logging in with it is refused.
        app.waitFor("the refusal", () -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        Screens.logIn(app, "13900000000", PASSWORD);
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
    }

    @Test
    public void changingThePasswordRefusesAShortOneThenOnlyTheNewOneLogsIn() {
        MainActivity main = logInAndOpenMe();
        ModifyPhoneOrPasswordFragment page = (ModifyPhoneOrPasswordFragment) openSecurityItem(main, 1);
        RecyclerView form = page.getRecyclerView();
        // The test expects a five-character password to be refused locally, with a toast and no
        // request; the six-character "xyz789" below is accepted.
        Screens.field(form, 0).setText("xyz78");
        Screens.field(form, 1).setText("xyz78");
        Screens.field(form, 2).setText(PASSWORD);
        Screens.tap(page.requireView().findViewById(R.id.btn_modify_phoneNumberOrPassword));
        assertEquals(main.getString(R.string.passwordError), ShadowToast.getTextOfLatestToast());

        Screens.field(form, 0).setText("xyz789");
        Screens.field(form, 1).setText("xyz789");
        Screens.tap(page.requireView().findViewById(R.id.btn_modify_phoneNumberOrPassword));
        app.waitFor("the login screen", () -> app.current() instanceof LoginActivity);

        Screens.logIn(app, PHONE, PASSWORD);
        app.waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.logIn(app, PHONE, "xyz789");
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
    }

    @Test
    public void loggingOutEndsTheSessionAndTheNextStartOpensLogin() {
        MainActivity main = logInAndOpenMe();
        openSecurityItem(main, 2);
        // Row 2 opens a confirmation dialog rather than a page; its confirm button sends the
        // logout.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        app.waitFor("the login screen", () -> app.current() instanceof LoginActivity);
        // Logging out must drop the session's token on the server.
        assertTrue(server.state().currentTokens.isEmpty());
        assertTrue(main.isFinishing());

        // A fresh launch must open the login screen because no session survives the logout.
        app.close();
        app = AppStart.launch();
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void userGuideLoadsTheServedPageAndAboutShowsContacts() {
        MainActivity main = logInAndOpenMe();
        PersonalSecondCenterFragment guide = (PersonalSecondCenterFragment) openMenu(main, 1);
        String url = server.url() + "/handbook";
        app.waitFor("the guide page", () -> {
            WebView web = findWebView(guide.requireView());
            // The web view is searched for on each turn, and its last loaded URL must equal the
            // server's handbook address.
            return web != null && url.equals(shadowOf(web).getLastLoadedUrl());
        });
        // Tapping the title bar closes the guide page.
        Screens.tap(guide.requireView().findViewById(R.id.constraintLayout_title));
        app.waitFor("the guide page to close", () -> Screens.shown(main) == null);

        PersonalSecondCenterFragment about = (PersonalSecondCenterFragment) openMenu(main, 2);
        RecyclerView rows = about.requireView().findViewById(R.id.recycler_about_me);
        assertEquals("400-000-0000", value(rows, 0));
        // Row 1 of the about list shows the server's base URL with a trailing slash.
        assertEquals(server.url() + "/", value(rows, 1));
        assertEquals("V1.0", value(rows, 2));
        Screens.tap(Screens.row(rows, 0));
        // A dial intent names no component, so AppStart leaves it queued and the test reads it
        // from the activity here.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    // --- steps a user takes

    /** Starts the app from its launcher, logs in on the login screen and swipes to the "me" page. */
    private MainActivity logInAndOpenMe() {
        // Returns once the main screen is up and settled.
        app = Screens.logIn();
        MainActivity main = (MainActivity) app.current();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        // Lets the pager switch and lay out the page before it is touched.
        AppStart.idle();
        return main;
    }

    /** Taps a row of the "me" page's menu; returns the page it opens. */
    private Fragment openMenu(MainActivity main, int position) {
        Screens.tap(Screens.row(((PersonalCenterFragment) main.fragments[1]).binding.recyclerList, position));
        // Waits until fragment_container holds a fragment whose view has been created.
        app.waitFor("the page", () -> Screens.shown(main) != null && Screens.shown(main).getView() != null);
        return Screens.shown(main);
    }

    /** Opens the security centre and taps one of its rows (phone, password, log out). */
    private Fragment openSecurityItem(MainActivity main, int position) {
        Fragment security = openMenu(main, 3);
        Screens.tap(Screens.row(security.requireView().findViewById(R.id.recycler_safe_center), position));
        // Position 2 (log out) opens a dialog and no page, so the wait ends at once; the caller
        // then gets the security page back and ignores it.
        app.waitFor("the page", () -> position == 2 || (Screens.shown(main) != security && Screens.shown(main).getView() != null));
        return Screens.shown(main);
    }

    /**
     * Reads the value text of an about row, scrolling it into view first.
     */
    private static String value(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.tv_field)).getText().toString();
    }

    /**
     * Depth-first search that returns the first WebView under view, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void personalInformationIsNotRepeatedWhenTheUserComesBackToTheApp() {
        MainActivity main = logInAndOpenMe();
        PersonalSecondCenterFragment info = (PersonalSecondCenterFragment) openMenu(main, 0);
        RecyclerView editable = info.modifyRecycler;
        app.waitFor("the user's information", () -> editable.getAdapter().getItemCount() == 4);
        // the user leaves the app and comes back: the page is shown again and asks anew
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().resume();
        // Resuming makes the page request the information again. Waiting until that request has
        // finished lets the counts below show whether rows were added twice.
        app.waitFor("the second answer", () -> !info.userManager.isRequesting());
        assertEquals(4, editable.getAdapter().getItemCount());
        RecyclerView fixed = info.requireView().findViewById(R.id.recycler_noModify_personalInformation);
        // Both lists must still hold four rows each, not eight.
        assertEquals(4, fixed.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedLogoutWithoutAMessageIsReported() {
        // The logout answers with a 500 and no message, so the app can only show its own generic
        // failure text.
        server.server().route("/users/logout", req -> {
            throw new StubServer.Failure(500, null);
        });
        MainActivity main = logInAndOpenMe();
        openSecurityItem(main, 2);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        app.waitFor("the report", () -> main.getString(R.string.exitFailed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed logout must keep the user on the main screen.
        assertTrue(app.current() == main && !main.isFinishing());
    }

    @Test
    @Config(qualifiers = "h260dp")
    public void aShortScreenSavesEachRowToItsOwnField() {
        me.payee = "张三";
        MainActivity main = logInAndOpenMe();
        PersonalSecondCenterFragment info = (PersonalSecondCenterFragment) openMenu(main, 0);
        RecyclerView editable = info.modifyRecycler;
        app.waitFor("the user's information", () -> editable.getAdapter() != null && editable.getAdapter().getItemCount() == 4);
        // Rows are filled in reverse order, each scrolled into view by Screens.row; the save must
        // still send each value from its own row.
        Screens.field(editable, 3).setText("6225000011112222");
        Screens.field(editable, 2).setText("招商银行");
        Screens.field(editable, 0).setText("zhang@example.com");
        Screens.tap(info.requireView().findViewById(R.id.btn_save));
        app.waitFor("the update", () -> "zhang@example.com".equals(me.email));
        assertEquals("招商银行", me.openingBank);
        assertEquals("6225000011112222", me.accountNo);
        assertEquals("张三", me.payee);
    }
}
