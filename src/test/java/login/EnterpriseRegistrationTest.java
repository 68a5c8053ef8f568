/*
 * Checks enterprise registration from the login link through to the stub server's records. The
 * intent the link starts opens the registration activity, whose recycler rows are filled by
 * position. The stored account and organization are then compared with the typed values. row calls
 * LoginScreen.idle before looking up a view holder, and the tall h1400dp screen lets all eleven
 * rows be looked up directly. The second test uses a short screen and calls Screens.row on the
 * earlier rows before typing.
 */
package login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.ui.registration.EnterpriseRegistrationActivity;
import com.velvora.invoice.manager.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.ServerState;
import stubserver.StubServer;
import support.Screens;
import support.StubServerRule;

/** J6: an enterprise registers from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class EnterpriseRegistrationTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * helper relies on every requested row being bound.
     */
    private static View row(EnterpriseRegistrationActivity activity, int position) {
        LoginScreen.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_registration);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(EnterpriseRegistrationActivity activity, int position, String text) {
        ((EditText) row(activity, position).findViewById(R.id.et_field)).setText(text);
    }

    @Test
    public void theFormReachesTheStandIn() {
        LoginScreen login = LoginScreen.open(false);
        login.tap(login.activity.getBinding().bottomInclude.enterpriseRegistrationText);
        Intent started = login.nextStarted();
        assertEquals(EnterpriseRegistrationActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EnterpriseRegistrationActivity> controller =
                Robolectric.buildActivity(EnterpriseRegistrationActivity.class, started).setup();
        EnterpriseRegistrationActivity activity = controller.get();

        // The eleven values fill positions 0 to 10. Position 5 is the code row, left empty so the
        // first click is refused for the missing code.
        String[] values = {"示例科技有限公司", "91110000123456789X", "13700000000", "王五", "admin123", "",
                "北京市海淀区", "010-12345678", "示例银行", "6222000011112222", "finance@company.test"};
        for (int i = 0; i < values.length; i++) {
            type(activity, i, values[i]);
        }
        activity.getBinding().actionButton.performClick();
        // The expected toast is the please-input text followed by the code field's name.
        assertEquals(activity.getString(R.string.please_input) + "验证码", ShadowToast.getTextOfLatestToast());

        // im_field in row 5 asks for an SMS code. The presenter's SMS token becomes non-empty once
        // the server answers, and only then is the last code for the contact phone read.
        row(activity, 5).findViewById(R.id.im_field).performClick();
        LoginScreen.waitFor("the code's session", () -> !activity.getPresenter().getSmsToken().isEmpty());
        ServerState.SentCode sent = server.state().lastCode("13700000000");
        type(activity, 5, sent.code);
        // a refusal without a message, then the stand-in's own answer
        server.server().route("/adminRegiste/adminRegister", req -> {
            throw new StubServer.Failure(AccountRoutes.ALREADY_REGISTERED, null);
        });
        activity.getBinding().actionButton.performClick();
        LoginScreen.waitFor("the refusal", () -> "".equals(ShadowToast.getTextOfLatestToast()));
        // Restoring the routes lets the next click reach the usual handler, and the activity
        // finishing marks that registration went through.
        AccountRoutes.register(server.server());
        activity.getBinding().actionButton.performClick();
        LoginScreen.waitFor("the registration", () -> activity.isFinishing());

        assertEquals(activity.getString(R.string.registerSuccess), ShadowToast.getTextOfLatestToast());
        // The account is keyed by the phone typed at position 2. Its organization is found through
        // the account's orgId.
        ServerState.Account admin = server.state().accounts.get("13700000000");
        assertEquals("王五", admin.name);
        assertEquals("admin123", admin.password);
        ServerState.Organization org = server.state().organizations.get(admin.orgId);
        assertEquals(values[0], org.orgName);
        assertEquals(values[1], org.dutyNo);
        assertEquals(values[6], org.address);
        assertEquals(values[7], org.mobile);
        assertEquals(values[8], org.openingBank);
        assertEquals(values[9], org.accountNo);
        assertEquals(values[10], org.email);
        // Runs the registration activity through the rest of its lifecycle before the login screen
        // is closed.
        controller.pause().stop().destroy();
        login.close();
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aShortScreenTakesTheWholeAccountNumber() {
        // Started directly without an intent, so no login screen is opened.
        EnterpriseRegistrationActivity activity = Robolectric.buildActivity(EnterpriseRegistrationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_registration);
        // Screens.row is called on rows 0 to 8 in order before the account number row at position
        // 9 is typed into.
        for (int i = 0; i < 9; i++) {
            Screens.row(list, i);
        }
        Screens.field(list, 9).setText("6222000011112222");
        // The presenter's item must hold all sixteen digits.
        assertEquals("6222000011112222", activity.getPresenter().getItems().get(9).value);
    }
}
