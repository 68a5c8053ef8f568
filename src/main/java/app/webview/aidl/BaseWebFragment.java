/*
 * Inflates the subclass's layout, finds its ProgressWebView, registers itself as that view's event
 * callback and loads the URL from the "url" argument when one is given. Page events go to the
 * shared CommandDispatcher instance. onKeyDown, when called with Back, walks the page history.
 */
package app.webview.aidl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rallarex.webview.remotewebview.ProgressWebView;
import com.velvora.invoice.manager.R;

import app.core.webview.progress.BaseWebView;
import app.webview.command.dispatch.CommandDispatcher;

/**
 * Shows the page under the "url" argument in a ProgressWebView and passes the page's events to
 * the command dispatcher.
 */
public abstract class BaseWebFragment extends BaseFragment implements BaseWebView.WebViewCallBack {

    public ProgressWebView webView;

    public abstract int getLayoutResId();

    public abstract int getPageType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        webView = view.findViewById(R.id.web_view);
        // The callback is registered before loading, so events from the first page already reach
        // onEvent.
        webView.registerWebViewCallBack(this);
        Bundle arguments = getArguments();
        // With no arguments or no url entry, nothing is loaded and the view stays empty.
        if (arguments != null && arguments.getSerializable("url") != null) {
            webView.loadUrl((String) arguments.getSerializable("url"));
        }
        return view;
    }

    @Override
    public void onEvent(Context context, int level, String cmd, String params, WebView view) {
        // If no dispatcher instance exists yet, the event is dropped.
        CommandDispatcher dispatcher = CommandDispatcher.instance;
        if (dispatcher != null) {
            dispatcher.exec(context, level, cmd, params);
        }
    }

    /**
     * Back goes through the page history first; true when the page went back.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
