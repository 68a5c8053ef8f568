/*
 * Shows the privacy policy page in a web fragment inside a titled screen. onCreate sets the header
 * text, gives the title bar click to a PrivacyAgreeListener, registers titleCommand with the
 * shared CommandDispatcher so page messages can change the activity title, and then loads the
 * fragment. Key presses reach the fragment first. An unhandled back press returns RESULT_OK with
 * an empty Intent and finishes.
 */
package com.rallarex.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.binding.BaseFrameBinding;
import app.net.config.ApiClient;
import app.ui.login.PrivacyAgreeListener;
import app.webview.UrlWebFragment;
import app.webview.aidl.BaseWebFragment;
import app.webview.command.Command;
import app.webview.command.ResultCallback;
import app.webview.command.dispatch.CommandDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.common.BaseActivity;

import java.util.Map;

@Route(path = "/app/PrivacyPolicyActivity")
public final class PrivacyPolicyActivity extends BaseActivity {
    public BaseFrameBinding binding;
    /**
     * execute acts only when the map holds the title key. That value is cast to String, so any
     * other type throws ClassCastException, and a missing key leaves the title unchanged.
     */
    public final Command titleCommand = new Command() {
        @Override
        public void execute(Context context, Map<?, ?> map, ResultCallback resultCallback) {
            if (map.containsKey("webView_update_title_params_title")) {
                PrivacyPolicyActivity.this.setTitle((String) map.get("webView_update_title_params_title"));
            }
        }

        @Override
        public String getName() {
            return "webView_update_title";
        }
    };
    public BaseWebFragment webViewFragment;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseFrameBinding baseFrameBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        this.binding = baseFrameBinding;
        // Only set when the inflated layout has a binding, since setContentView may return
        // null.
        if (baseFrameBinding != null) {
            baseFrameBinding.setLifecycleOwner(this);
        }
        // Both views may be absent from the layout, so each one is null-checked before use.
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout_title);
        MaterialTextView materialTextView = findViewById(R.id.tv_personal_second_center_title);
        if (materialTextView != null) {
            materialTextView.setText(getString(R.string.privacypolicy));
        }
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(new PrivacyAgreeListener(this));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Lazily creates the shared command dispatcher.
        if (CommandDispatcher.instance == null) {
            synchronized (CommandDispatcher.class) {
                CommandDispatcher.instance = new CommandDispatcher();
            }
        }
        Log.d("WebViewProcessCommandsManager:", "" + CommandDispatcher.instance);
        CommandDispatcher commandDispatcher = CommandDispatcher.instance;
        // The command is registered under the client target on each onCreate, so a recreated
        // activity registers a new titleCommand instance.
        if (commandDispatcher != null) {
            commandDispatcher.register(CommandDispatcher.COMMAND_TARGET_CLIENT, this.titleCommand);
        }
        // The fragment's URL comes from ApiClient.serverUrl, and replace swaps out anything
        // already held in web_view_fragment.
        this.webViewFragment = UrlWebFragment.newInstance(ApiClient.serverUrl("https://app-host.example/privacyS"));
        transaction.replace(R.id.web_view_fragment, this.webViewFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        BaseWebFragment baseWebFragment = this.webViewFragment;
        if (baseWebFragment != null) {
            // The fragment gets the first chance at every key; when it reports the key handled,
            // the activity returns true without running its own back handling.
            boolean handled = baseWebFragment.onKeyDown(keyCode, keyEvent);
            if (handled) {
                return handled;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // RESULT_OK with an empty Intent tells the caller the page was closed by back;
            // super.onKeyDown still runs after finish.
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
