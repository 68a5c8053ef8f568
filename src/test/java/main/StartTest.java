/*
 * Tests starting the app through SplashActivity. With no stored account, the start ends on
 * LoginActivity. After one login, the next start launches exactly two activities, splash and then
 * MainActivity. If the stored password no longer matches the server's, the start ends on login
 * again.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.codec.CipherUtils;
import app.storage.FileOperaUtils;

import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.rallarex.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J1: the start from the launcher, SplashActivity to the login screen or straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void withoutAStoredAccountTheStartEndsOnLogin() {
        app = AppStart.launch();

        assertTrue(app.started().get(0) instanceof SplashActivity);
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void afterALoginTheNextStartGoesStraightToMain() {
        server.state().addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        // Logging in once stores the encrypted credentials that the next start reads; closing ends
        // that session before the new launch.
        Screens.logIn().close();

        app = AppStart.launch();

        // Exactly two activities, splash and main, with no login screen between them.
        assertEquals(2, app.started().size());
        assertTrue(app.started().get(0) instanceof SplashActivity);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void storedCredentialsThatNoLongerMatchLeadToLogin() {
        server.state().addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        Screens.logIn().close();
        Context context = RuntimeEnvironment.getApplication();
        FileOperaUtils files = new FileOperaUtils(context);
        // The stored password is replaced by another encrypted value, so the stored credentials no
        // longer match the server's account.
        files.remove("password");
        files.save(new CipherUtils().encrypt("other1"), "password");

        app = AppStart.launch();

        assertTrue(app.current() instanceof LoginActivity);
    }
}
