/*
 * Opens the login screen twice in first-run mode and finds the guide by its fragment tag. The
 * first time, its second page shows tv_to_last, and tapping that removes the dialog and stores
 * firstInstall as false. The second open then finds no guide and shows the enterprise link.
 */
package login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.guide.view.core.GuideDialog;

import com.velvora.invoice.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: the two-page guide on the login screen shows on the first run only. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static GuideDialog guide(LoginScreen screen) {
        return (GuideDialog) screen.activity.getSupportFragmentManager().findFragmentByTag("guide");
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() {
        LoginScreen first = LoginScreen.open(true);
        GuideDialog guide = guide(first);
        assertNotNull(guide);
        // tv_to_last is absent on the first page, so this null check shows the guide starts on
        // page one.
        assertNull(guide.contentView.findViewById(R.id.tv_to_last));

        first.tap(guide.contentView.findViewById(R.id.tv_to_next));
        assertNotNull(guide.contentView.findViewById(R.id.tv_to_last));
        first.tap(guide.contentView.findViewById(R.id.tv_to_last));
        assertFalse(guide.isAdded());
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(context.getSharedPreferences("config", 0).getBoolean("firstInstall", true));
        first.close();

        LoginScreen next = LoginScreen.open(true);
        assertNull(guide(next));
        assertTrue(next.activity.getBinding().bottomInclude.enterpriseRegistrationText.isShown());
        next.close();
    }
}
