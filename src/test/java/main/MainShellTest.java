/*
 * Tests the main screen after login: its two pages, switched by bottom navigation or by the pager,
 * and the dialogs shown for certain handler codes. Codes are sent straight to the activity's
 * handler, and the looper is idled so they are handled before the asserts. Each test starts from a
 * fresh login and closes the app afterwards.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.velvora.invoice.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J8: the main shell, its two pages and the dialogs of its handler codes. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private AppStart app;
    private MainActivity main;

    @Before
    public void logIn() {
        server.state().addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        app = Screens.logIn();
        main = (MainActivity) app.current();
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void bottomNavigationAndSwipesSwitchThePages() {
        // Selecting the me item must move the pager to page 1 and mark only that fragment as
        // visible to the user.
        main.activityMainBinding.bottomNavigation.setSelectedItemId(R.id.navigation_me);
        AppStart.idle();
        assertEquals(1, main.activityMainBinding.viewPager.getCurrentItem());
        assertTrue(main.fragments[1].getUserVisibleHint());
        assertFalse(main.fragments[0].getUserVisibleHint());

        // In the other direction, moving the pager checks the invoice item and unchecks me, so
        // navigation and pager stay in step.
        main.activityMainBinding.viewPager.setCurrentItem(0, true);
        AppStart.idle();
        assertTrue(main.activityMainBinding.bottomNavigation.getMenu().findItem(R.id.navigation_invoice).isChecked());
        assertFalse(main.activityMainBinding.bottomNavigation.getMenu().findItem(R.id.navigation_me).isChecked());
    }

    @Test
    public void progressCodesShowAndCloseTheProgressDialog() {
        // Code -90018 with a text as the message object shows the progress dialog with that text;
        // -90019 closes it.
        main.handler.sendMessage(Message.obtain(main.handler, -90018, "上传中"));
        AppStart.idle();
        assertTrue(main.progressDialog.isShowing());
        assertEquals("上传中", main.progressDialog.messageView.getText().toString());

        main.handler.sendEmptyMessage(-90019);
        AppStart.idle();
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void aLoginElsewhereLeadsBackToLogin() {
        // Code -90016 shows the login dialog with the remote-login message; confirming it opens
        // LoginActivity and finishes the main screen.
        main.handler.sendEmptyMessage(-90016);
        AppStart.idle();
        assertTrue(main.loginDialog.isShowing());
        assertEquals(main.getString(R.string.remoteLogin), main.loginDialog.message);

        main.loginDialog.findViewById(R.id.dialog_confirm).performClick();
        app.waitFor("the login screen", () -> app.current() instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }
}
