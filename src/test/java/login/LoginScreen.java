package login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.rallarex.ui.login.LoginActivity;
import com.velvora.invoice.manager.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the login screen the way a user does: rows typed into, buttons tapped. */
final class LoginScreen {
    final ActivityController<LoginActivity> controller;
    final LoginActivity activity;

    private LoginScreen(ActivityController<LoginActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Opens LoginActivity; unless firstRun, the guide counts as seen. */
    static LoginScreen open(boolean firstRun) {
        if (!firstRun) {
            Context context = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the flag is in place before the activity is created
            // and reads it.
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
        }
        LoginScreen screen = new LoginScreen(Robolectric.buildActivity(LoginActivity.class).setup());
        // Lets the work posted during setup run, so the rows are bound before any test uses them.
        idle();
        return screen;
    }

    RecyclerView rows() {
        return activity.getBinding().recyclerView;
    }

    View row(int position) {
        idle();
        RecyclerView.ViewHolder holder = rows().findViewHolderForAdapterPosition(position);
        // Null when the row is not laid out; fail names the position instead of throwing a
        // NullPointerException.
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    void type(int position, String text) {
        EditText field = row(position).findViewById(R.id.et_field);
        field.setText(text);
    }

    /** Taps the send-code button of a row. */
    void sendCode(int position) {
        row(position).findViewById(R.id.im_field).performClick();
    }

    void tap(View view) {
        view.performClick();
        idle();
    }

    /** The next activity the app started (by route), or null; permission requests are passed over. */
    Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as permission requests, are skipped.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    void close() {
        controller.pause().stop().destroy();
    }

    /** Runs what the main looper has due, frames (bindings, layout) included. */
    static void idle() {
        // Advances the looper's clock by 50 ms, so anything posted with a shorter delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until done holds (answers from the stand-in come back on it). */
    static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
