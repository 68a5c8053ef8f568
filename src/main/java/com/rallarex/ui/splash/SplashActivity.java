/*
 * Splash screen that starts a LoginCheckTask view model and routes to the next screen based on the
 * message it gets back. onCreate sets the background, gets the view model, gives it this
 * activity's Handler, and then calls initialize. handleMessage compares the message's what with
 * the view model's successMessage and failMessage. It then records the activity in
 * MyApplication.activityList and opens MainActivity or LoginActivity with a scene transition.
 */
package com.rallarex.ui.splash;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import app.login.check.LoginCheckTask;

import com.velvora.invoice.manager.R;
import com.rallarex.MyApplication;
import com.rallarex.ui.login.LoginActivity;
import com.rallarex.ui.main.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import me.jessyan.autosize.internal.CancelAdapt;

public final class SplashActivity extends AppCompatActivity implements CancelAdapt {
    public static final int WHAT_NONE = 0;
    public LoginCheckTask splashViewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();

        final View decorView = window.getDecorView();

        decorView.setBackgroundResource(R.drawable.background_splash_1);

        // ViewModelProvider scoped to this activity returns the same LoginCheckTask instance
        // across configuration changes.
        splashViewModel = new ViewModelProvider(this).get(LoginCheckTask.class);

        // Assigned before initialize, so the handler is in place when the check starts.
        splashViewModel.handler = handler;

        splashViewModel.initialize(this);
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the constructing thread,
     * which is the main thread for an activity field.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {

            super.handleMessage(msg);

            final SplashActivity activity = SplashActivity.this;
            final int what = msg.what;

            // Registers the activity in the application-wide activityList before navigating.
            MyApplication.activityList.add(activity);

            Intent intent;

            final LoginCheckTask splashViewModel = activity.splashViewModel;

            // Open the login screen on failure, the main screen on success
            if (what == splashViewModel.failMessage) {
                intent = new Intent(activity, LoginActivity.class);
            } else {
                // Any what value other than the two known ones also falls back to LoginActivity,
                // so only an exact match with successMessage opens MainActivity.
                if (what == splashViewModel.successMessage) {
                    intent = new Intent(activity, MainActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
            }

            // With no shared elements given, this gives a plain window-transition animation; its
            // bundle is passed to startActivity.
            final ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity);

            activity.startActivity(intent, activityOptions.toBundle());
        }
    };
}
