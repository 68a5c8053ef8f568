/*
 * Tests logging in on the login screen against the stub server. Each test seeds an account in the
 * server state and opens the screen with the guide already marked as seen. A successful login
 * stores encrypted credentials and an account row, then starts the main screen. An invalid phone
 * or password is rejected with a toast before any request, and a server refusal shows the server's
 * message, or an empty toast when there is none.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.account.model.UserInfo;
import app.codec.CipherUtils;
import app.invoice.repo.Store;
import app.locator.ServiceFinder;
import app.storage.FileOperaUtils;

import com.velvora.invoice.manager.R;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.StubServer;
import support.StubServerRule;

/** J2: logging in from LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Tests seed accounts through this rule's state() and replace routes through server().route().
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private LoginScreen screen;

    @After
    public void close() {
        // Null when a test failed before opening the screen; closing drives the activity through
        // pause, stop and destroy.
        if (screen != null) {
            screen.close();
        }
    }

    /** Logs in with phone and password; returns the activity the app went to. */
    static Intent logIn(LoginScreen screen, String phone, String password) {
        // Row 0 holds the phone field and row 1 the password field.
        screen.type(0, phone);
        screen.type(1, password);
        screen.tap(screen.activity.getBinding().modifyButton);
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable; nextStarted skips intents without a component, so a permission
        // request does not end the wait.
        Intent[] started = new Intent[1];
        LoginScreen.waitFor("the main screen", () -> (started[0] = screen.nextStarted()) != null);
        return started[0];
    }

    @Test
    public void logInStoresTheAccountAndOpensMain() {
        server.state().addAccount("13800000000", "abc123", "张三");
        screen = LoginScreen.open(false);

        Intent started = logIn(screen, "13800000000", "abc123");

        assertEquals("com.rallarex.ui.main.MainActivity", started.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        CipherUtils cipher = new CipherUtils();
        FileOperaUtils files = new FileOperaUtils(context);
        // The stored credentials are encrypted: decrypting each file's contents must give back
        // exactly what was typed.
        assertEquals("13800000000", cipher.decrypt(files.read("username")));
        assertEquals("abc123", cipher.decrypt(files.read("password")));
        // The default of 0 makes a missing key fail the check, so the login must have written 1.
        assertEquals(1, context.getSharedPreferences("config", 0).getInt("showUserOrPassword", 0));
        // The account row keeps the phone number encrypted, so the expected value is encrypted
        // with the same CipherUtils before comparing; using must be 1 for the account just logged
        // in.
        Store<UserInfo> store = ServiceFinder.loadService(Store.class);
        store.init(context);
        List<UserInfo> rows = store.getAll();
        assertEquals(1, rows.size());
        assertEquals(cipher.encrypt("13800000000"), rows.get(0).phoneNumber);
        assertEquals("张三", rows.get(0).username);
        assertEquals(1, rows.get(0).using);
    }

    @Test
    public void badFieldsAreRefusedBeforeAnyRequest() {
        server.state().addAccount("13800000000", "abc123", "张三");
        screen = LoginScreen.open(false);
        // Each case is phone, password and expected toast: an empty phone and a 5-digit phone fail
        // the phone check, and a 3-character password fails the password check while the phone is
        // valid.
        String[][] cases = {
                {"", "abc123", screen.activity.getString(R.string.phoneError)},
                {"12345", "abc123", screen.activity.getString(R.string.phoneError)},
                {"13800000000", "abc", screen.activity.getString(R.string.passwordError)},
        };
        for (String[] c : cases) {
            screen.type(0, c[0]);
            screen.type(1, c[1]);
            screen.tap(screen.activity.getBinding().modifyButton);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No token and no started activity show that every case stopped before a login reached the
        // server.
        assertTrue(server.state().tokens.isEmpty());
        assertNull(screen.nextStarted());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() {
        server.state().addAccount("13800000000", "abc123", "张三");
        screen = LoginScreen.open(false);
        screen.type(0, "13800000000");
        screen.type(1, "abc999");
        screen.tap(screen.activity.getBinding().modifyButton);
        // The toast must match the message the server sends for this refused password.
        LoginScreen.waitFor("the answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(screen.nextStarted());

        // a refusal without a message
        server.server().route("/users/login", req -> {
            throw new StubServer.Failure(AccountRoutes.WRONG_PASSWORD, null);
        });
        // The fields still hold the typed phone and password, so the button alone sends another
        // request.
        screen.tap(screen.activity.getBinding().modifyButton);
        LoginScreen.waitFor("the answer", () -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(screen.nextStarted());
    }
}
