package app.ui.login;

import a.i.a.a.h.a_2;

import android.content.SharedPreferences;
import android.view.View;

import com.velvora.invoice.manager.R;
import com.rallarex.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the login guide flow: a() runs when the guide ends, and b() wires the nav button on
 * each page shown.
 */
public final class LoginPageNavigator implements a.i.a.a.b.b_2 {
    public final LoginActivity activity;

    @Override
    public void a() {
        LoginActivity loginActivity = activity;
        Boolean bool = Boolean.FALSE;
        if (loginActivity != null) {
            // Stores firstInstall = false in the private "config" preferences, so the guide counts
            // as already seen.
            SharedPreferences sharedPreferences = loginActivity.getSharedPreferences("config", 0);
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
        Intrinsics.throwParameterIsNullException("context");
        throw null;
    }

    @Override
    public void b(int i2, a_2 aVar) {
        if (i2 == activity.flow2Id) {
            a.i.a.a.b controller = (a.i.a.a.b) aVar;
            a.i.a.a.c guideFragment = controller.b;
            // If the guide fragment or its root view is null this yields null, and the following
            // setOnClickListener throws.
            View findViewById = (guideFragment == null || guideFragment.l0 == null) ? null : guideFragment.l0.findViewById(R.id.tv_to_last);
            // On the flow2 page the "last" button closes the guide (mode 0).
            findViewById.setOnClickListener(new NavButtonClickListener(0, aVar));
        } else if (i2 == activity.flow1Id) {
            a.i.a.a.b controller2 = (a.i.a.a.b) aVar;
            a.i.a.a.c guideFragment2 = controller2.b;
            View findViewById2 = (guideFragment2 == null || guideFragment2.l0 == null) ? null : guideFragment2.l0.findViewById(R.id.tv_to_next);
            // On the flow1 page the "next" button moves to the next guide page (mode 1).
            findViewById2.setOnClickListener(new NavButtonClickListener(1, aVar));
        }
    }

    public LoginPageNavigator(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
