package support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README): starts the server stand-in, points the app at it (app.server), starts
 * the app from its launcher entry under Robolectric as a tap on its icon does, runs the main looper
 * and follows the activities the app starts, then prints the activity on screen with its visible
 * texts and saves a PNG of it (system property start.png, default target/start-screen.png).
 * Run: {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed, so a calling script can tell the result.
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        StubServer server = new StubServer().start();
        System.setProperty("app.server", server.url());
        System.out.println("[start] server stand-in on " + server.url());
        try {
            // the host programs the app talks to: WeChat, the media store, the camera
            host.WeChatApp.install(org.robolectric.RuntimeEnvironment.getApplication(), server.state);
            host.MediaProvider.install(org.robolectric.RuntimeEnvironment.getApplication());
            host.CameraApp.install(org.robolectric.RuntimeEnvironment.getApplication());
            AppStart app = AppStart.launch();
            for (Activity activity : app.started()) {
                System.out.println("[start] started " + activity.getClass().getName());
            }
            Activity shown = app.current();
            View screen = shown.getWindow().getDecorView();
            System.out.println("[start] on screen: " + shown.getClass().getName());
            for (String text : visibleTexts(screen, new ArrayList<>())) {
                System.out.println("[start]   " + text);
            }
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            save(screen, png);
            System.out.println("[start] screen saved to " + png.getAbsolutePath());
            // If an earlier step throws, this is skipped, but the finally block still stops the
            // server.
            app.close();
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }

    /** The texts (or, for empty fields, the hints) of the shown text views, in layout order. */
    public static List<String> visibleTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field contributes its hint in brackets, to tell it apart from typed text;
            // an empty plain TextView adds nothing.
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** Draws the view, laid out at its own size, into a PNG file. */
    public static void save(View view, File file) throws IOException {
        // Bitmap.createBitmap throws for a zero width or height, so a view not yet laid out gives
        // a 1x1 picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare file name a parent, so its folder is still created.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
