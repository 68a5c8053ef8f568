package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way a tap on its launcher icon does (the manifest's MAIN/LAUNCHER activity,
 * with the launcher's intent) and follows the activities it starts: each one the app starts is
 * created and resumed in turn, while the main looper runs with its clock moving on. Intents for
 * other apps (camera, gallery) are left queued.
 * <pre>
 *   AppStart app = AppStart.launch();
 *   app.waitFor("the main screen", () -&gt; app.current() instanceof MainActivity);
 *   ...
 *   app.close();
 * </pre>
 */
public final class AppStart {
    /**
     * Controllers are kept in start order, so the last one is the current activity.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppStart() {
    }

    /** The launcher's intent for this app, as the home screen sends it on a tap. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        if (found.isEmpty()) {
            fail("the manifest names no launcher activity");
        }
        // If several activities match, the first is used.
        ResolveInfo launcher = found.get(0);
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** Starts the launcher activity, then follows what it starts until the app is quiet for a while. */
    public static AppStart launch() {
        AppStart app = new AppStart();
        app.start(launcherIntent());
        app.settle();
        return app;
    }

    /** The activity started last. */
    public Activity current() {
        // Throws if nothing has been started or after close.
        return controllers.get(controllers.size() - 1).get();
    }

    /** Every activity started so far, in order. */
    public List<Activity> started() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : controllers) {
            activities.add(controller.get());
        }
        return activities;
    }

    /** Runs the main looper until done holds, starting each activity the app starts meanwhile. */
    public void waitFor(String what, BooleanSupplier done) {
        // The deadline is 15 s of wall time. Each step takes at least 10 ms and moves the looper
        // clock 100 ms, so at most 1500 steps, or about 150 s of looper time.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            // A turn always runs before done is checked, even if it already holds.
            step();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what + " (on " + current().getClass().getSimpleName() + ")");
    }

    /** Runs the main looper until the app has started nothing for two seconds of its clock. */
    public Activity settle() {
        int quiet = 0;
        // Twenty quiet steps of 100 ms each make 2 s of looper clock. Any start resets the count,
        // so an app that keeps starting activities never settles.
        while (quiet < 20) {
            quiet = step() ? 0 : quiet + 1;
        }
        return current();
    }

    /** Destroys the started activities, newest first. */
    public void close() {
        // Newest first, the reverse of the order they were started.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            // An activity the test already destroyed is not taken through pause again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // After clearing, current() throws until something is started again.
        controllers.clear();
    }

    /** Runs what the main looper has due within the next 100 ms of its clock, frames included. */
    public static void idle() {
        // Moves the looper clock 100 ms and runs every task due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** One turn: runs the looper, lets answers from other threads arrive, starts what was started. */
    private boolean step() {
        idle();
        try {
            // A real sleep lets network threads post their answers to the main looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The intent is only peeked at first, so intents for other apps are not taken off the
        // queue.
        Intent next = shadowOf(app).peekNextStartedActivity();
        // Intents for other apps (camera, gallery) stay queued for the test to read.
        if (next == null || next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
            return false;
        }
        // getNextStartedActivity removes the intent from the queue, so it is started only once.
        start(shadowOf(app).getNextStartedActivity());
        return true;
    }

    private void start(Intent intent) {
        try {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible.
            controllers.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started an activity that does not exist: " + intent, e);
        }
    }
}
