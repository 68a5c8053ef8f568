/*
 * Click listener that forwards every click on its view to the registration activity's
 * onRegistrationClick, whichever view was clicked.
 */
package app.registration.ui;

import android.view.View;

import com.rallarex.ui.registration.EnterpriseRegistrationActivity;

/**
 * 点击监听回调
 */
public final class RegistrationClickListener implements View.OnClickListener {
    public final EnterpriseRegistrationActivity activity;

    public RegistrationClickListener(EnterpriseRegistrationActivity activityInter) {
        this.activity = activityInter;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onRegistrationClick();
    }
}
