/*
 * Runs the register and reset-password flows of the login screen against the stub server. A fresh
 * screen is opened per test and closed afterwards. A flow taps a link to switch mode, then
 * requestCode types the phone, asks for a code and reads it back from the server state. submit
 * fills the code and both password rows. Success returns the view model to mode 0, after which
 * LoginTest.logIn must reach MainActivity with the new password.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import app.login.verify.LoginViewModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.ServerState;
import stubserver.StubServer;
import support.StubServerRule;

/** J3 and J4: the modes with a code by SMS (1 register, 2 reset the password), then logging in. */
@RunWith(RobolectricTestRunner.class)
public class CodeModesTest {

    /**
     * Each test gets its own stub server; state() exposes its data and server() its routes.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    private LoginScreen screen;

    @After
    public void close() {
        // screen stays null when open fails, so nothing is closed then.
        if (screen != null) {
            screen.close();
        }
    }

    private LoginViewModel viewModel() {
        return screen.activity.getBinding().viewModel;
    }

    /** Asks for a code for phone in the current mode; returns what the stand-in "sent". */
    private ServerState.SentCode requestCode(String phone) {
        // Row 0 holds the phone, and the code is asked for through row 1, the row submit later
        // types the code into.
        screen.type(0, phone);
        screen.sendCode(1);
        // The verify flag fills only after the server answers. Reading lastCode earlier could find
        // no code, or an older one.
        LoginScreen.waitFor("the code's flag", () -> !viewModel().getVerifyFlag().isEmpty());
        return server.state().lastCode(phone);
    }

    private void submit(String code, String password, String confirm) {
        // Rows 1 to 3 take the code, the password and its confirmation, in that order.
        screen.type(1, code);
        screen.type(2, password);
        screen.type(3, confirm);
        screen.tap(screen.activity.getBinding().activateButton);
    }

    /** The stand-in refuses path without a message: the app shows an empty toast. */
    private void refusedWithoutMessage(String path, String code) {
        // Swaps in a route that always fails with a null message, then restores the normal routes
        // so later submits reach the usual handler again. Resetting ShadowToast first makes the
        // empty-text wait match only this answer's toast.
        server.server().route(path, req -> {
            throw new StubServer.Failure(AccountRoutes.WRONG_CODE, null);
        });
        ShadowToast.reset();
        submit(code, "newpass9", "newpass9");
        LoginScreen.waitFor("the answer", () -> "".equals(ShadowToast.getTextOfLatestToast()));
        AccountRoutes.register(server.server());
    }

    @Test
    public void registerThenLogIn() {
        screen = LoginScreen.open(false);
        screen.tap(screen.activity.getBinding().bottomInclude.activateAccountText);
        assertEquals(Integer.valueOf(1), viewModel().getMode().getValue());

        ServerState.SentCode sent = requestCode("13900000001");
        // tmpl records the SMS template of the request and equals the mode number, here 1 for
        // register.
        assertEquals("1", sent.tmpl);
        submit(sent.code, "newpass1", "newpass1");
        LoginScreen.waitFor("the login rows", () -> viewModel().getMode().getValue() == 0);

        Intent started = LoginTest.logIn(screen, "13900000001", "newpass1");
        assertEquals("com.rallarex.ui.main.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void resetPasswordThenLogIn() {
        server.state().addAccount("13900000002", "oldpass1", "李四");
        screen = LoginScreen.open(false);
        screen.tap(screen.activity.getBinding().bottomInclude.forgetPasswordText);
        assertEquals(Integer.valueOf(2), viewModel().getMode().getValue());

        ServerState.SentCode sent = requestCode("13900000002");
        assertEquals("2", sent.tmpl);
        // One refused attempt comes first, then the same code is submitted through the restored
        // route and succeeds.
        refusedWithoutMessage("/users/forgetpass", sent.code);
        submit(sent.code, "newpass2", "newpass2");
        LoginScreen.waitFor("the login rows", () -> viewModel().getMode().getValue() == 0);

        Intent started = LoginTest.logIn(screen, "13900000002", "newpass2");
        assertEquals("com.rallarex.ui.main.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrUnequalPasswordsAreRefused() {
        screen = LoginScreen.open(false);
        screen.tap(screen.activity.getBinding().bottomInclude.activateAccountText);
        ServerState.SentCode sent = requestCode("13900000003");
        // Always differs from the sent code: 111111 if the code sent was 000000, otherwise 000000.
        String wrong = sent.code.equals("000000") ? "111111" : "000000";

        // Unequal passwords are refused before any request, so the toast is checked at once
        // without waiting.
        submit(sent.code, "newpass3", "newpass4");
        assertEquals(screen.activity.getString(com.velvora.invoice.manager.R.string.passwordNotSame),
                ShadowToast.getTextOfLatestToast());

        submit(wrong, "newpass3", "newpass3");
        LoginScreen.waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), viewModel().getMode().getValue());
        // After the wrong code the screen stays in mode 1 and the server has still created no
        // account for that phone.
        assertFalse(server.state().accounts.containsKey("13900000003"));
        // Both the code check and the registration request are refused in turn, and the mode must
        // still be 1 afterwards.
        refusedWithoutMessage("/users/checkCode", sent.code);
        refusedWithoutMessage("/users/register", sent.code);
        assertEquals(Integer.valueOf(1), viewModel().getMode().getValue());
    }
}
