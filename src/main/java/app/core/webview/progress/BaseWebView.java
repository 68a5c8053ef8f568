package app.core.webview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that keeps its pages in itself and hands page events (such as a new title) to the
 * registered callback.
 */
public class BaseWebView extends WebView {

    /**
     * Receives a page event: level is the command target, cmd its name, params its JSON payload.
     */
    public interface WebViewCallBack {
        void onEvent(Context context, int level, String cmd, String params, WebView webView);
    }

    /**
     * Only one callback is held. A second registration replaces the first, and the field stays
     * null until one is registered.
     */
    private WebViewCallBack webViewCallBack;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes links load inside this view instead of being handed to
        // another app.
        setWebViewClient(new WebViewClient());
    }

    public void registerWebViewCallBack(WebViewCallBack callBack) {
        this.webViewCallBack = callBack;
    }

    public WebViewCallBack getWebViewCallBack() {
        return webViewCallBack;
    }
}
