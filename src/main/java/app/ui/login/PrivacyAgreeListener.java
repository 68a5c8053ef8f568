/*
 * Accepts the policy by setting RESULT_OK with an empty Intent on the activity and finishing it.
 * Android then delivers that result to the activity that started it for a result.
 */
package app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallarex.ui.login.PrivacyPolicyActivity;

public final class PrivacyAgreeListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyAgreeListener(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
