/*
 * Tests the privacy policy link on the login screen: tapping it starts the policy activity, whose
 * WebView loads a URL on the stub server. Robolectric's WebView loads nothing, so each test plays
 * the web engine's part by calling the WebChromeClient directly. One test passes it the page's
 * title and the other a JavaScript alert. With no After method, each test closes the policy
 * activity and the login screen itself.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.rallarex.ui.login.PrivacyPolicyActivity;
import com.velvora.invoice.manager.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import support.Screens;
import support.StubServerRule;

/** J5: the privacy policy link opens the page, and the page's title reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void thePageShowsItsTitle() throws Exception {
        // Passing false marks the guide as seen before the activity is built, so the login screen
        // opens directly.
        LoginScreen login = LoginScreen.open(false);
        login.tap(login.activity.getBinding().bottomInclude.privacyPolicyText);
        Intent started = login.nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The intent the login screen started is passed on, so the policy activity receives the
        // same extras as in the app.
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup();
        PrivacyPolicyActivity activity = controller.get();
        LoginScreen.idle();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        String url = web.getLastLoadedUrl();
        // The URL doubles as the failure message and must start with the stub server's base URL.
        assertTrue(url, url.startsWith(server.url()));

        // Robolectric's WebView loads nothing: as a web engine would, the test reads the page from
        // the stand-in and reports its <title> to the page's WebChromeClient.
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The non-greedy group takes the text of the first title element; find fails the test if
        // the page has none.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        assertTrue(title.find());
        web.getWebChromeClient().onReceivedTitle(webView, title.group(1));

        // The activity's title must equal exactly the text handed to onReceivedTitle.
        assertEquals(title.group(1), activity.getTitle().toString());
        controller.pause().stop().destroy();
        login.close();
    }

    @Test
    public void anAlertOfThePageLetsItsScriptGoOnOnceClosed() {
        LoginScreen login = LoginScreen.open(false);
        login.tap(login.activity.getBinding().bottomInclude.privacyPolicyText);
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class, login.nextStarted()).setup();
        LoginScreen.idle();
        WebView webView = controller.get().findViewById(R.id.web_view);
        // as a web engine would on the page's alert(): the script waits for this result
        boolean[] done = {false};
        // The JsResult's callback sets done once the app completes the result; until then the
        // page's script would be waiting.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, shadowOf(webView).getLastLoadedUrl(), "提示", new JsResult(result -> done[0] = true));
        // The alert must appear as an AlertDialog, and tapping its positive button should complete
        // the result; the idle then lets the click's work run before done is checked.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginScreen.idle();
        assertTrue(done[0]);
        controller.pause().stop().destroy();
        login.close();
    }
}
