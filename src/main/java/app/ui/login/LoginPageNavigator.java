package app.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velvora.invoice.manager.R;

import app.guide.view.core.GuideController;
import app.guide.view.core.GuideDialog;
import com.rallarex.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the login guide flow: onFinish() runs when the guide ends, and onProcess() wires the
 * nav button on each page shown.
 */
public final class LoginPageNavigator implements GuideController.Navigator {
    public final LoginActivity activity;

    @Override
    public void onFinish() {
        LoginActivity loginActivity = activity;
        Boolean bool = Boolean.FALSE;
        if (loginActivity != null) {
            // Stores firstInstall = false in the private "config" preferences, so the guide counts
            // as already seen.
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (bool != null) {
                edit.putBoolean("firstInstall", bool.booleanValue());
                // commit writes synchronously, so the flag is on disk before the guide is left.
                edit.commit();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullParameter(loginActivity, "context");
        throw null;
    }

    @Override
    public void onProcess(int id, GuideController controller) {
        if (id == activity.getActivateGuideId()) {
            GuideDialog guideFragment = controller.dialog;
            // If the guide fragment or its root view is null this yields null, and the following
            // setOnClickListener throws.
            View findViewById = (guideFragment == null || guideFragment.contentView == null) ? null : guideFragment.contentView.findViewById(R.id.tv_to_last);
            // On the activate-account page the "last" button closes the guide (mode 0).
            findViewById.setOnClickListener(new NavButtonClickListener(0, controller));
        } else if (id == activity.getEnterpriseGuideId()) {
            GuideDialog guideFragment2 = controller.dialog;
            View findViewById2 = (guideFragment2 == null || guideFragment2.contentView == null) ? null : guideFragment2.contentView.findViewById(R.id.tv_to_next);
            // On the enterprise-registration page the "next" button moves to the next guide page (mode 1).
            findViewById2.setOnClickListener(new NavButtonClickListener(1, controller));
        }
    }

    public LoginPageNavigator(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
