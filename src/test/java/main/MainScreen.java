package main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;
import com.velvora.invoice.manager.R;

import support.AppStart;

/** The app started from its launcher, logged in through its login screen, on the main screen. */
final class MainScreen {
    static final String PHONE = "13800000000";
    static final String PASSWORD = "abc123";

    private MainScreen() {
    }

    /** Marks the first-run guide as seen, as a user who has opened the app before. */
    static void guideSeen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("firstInstall", false).commit();
    }

    /** Starts the app (no account stored: the login screen), logs in and waits for the main screen. */
    static AppStart logIn() {
        guideSeen();
        AppStart app = AppStart.launch();
        assertTrue("expected the login screen", app.current() instanceof LoginActivity);
        LoginActivity login = (LoginActivity) app.current();
        RecyclerView rows = login.getBinding().recyclerView;
        type(rows, 0, PHONE);
        type(rows, 1, PASSWORD);
        login.getBinding().modifyButton.performClick();
        app.waitFor("the main screen", () -> app.current() instanceof MainActivity);
        app.settle();
        return app;
    }

    static void type(RecyclerView rows, int position, String text) {
        AppStart.idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row " + position);
        }
        ((EditText) holder.itemView.findViewById(R.id.et_field)).setText(text);
    }

    /** The row view of an adapter position of a list, after laying the list out. */
    static View row(RecyclerView list, int position) {
        AppStart.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }
}
