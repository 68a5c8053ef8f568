/*
 * WebChromeClient that shows JavaScript alerts as native dialogs, forwards loading progress to a
 * Handler as a Message with the percentage in obj, and reports non-empty page titles to the
 * ProgressWebView's callback as a client-target "webView_update_title" event with a JSON payload.
 */
package app.webview.chrome;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import com.rallarex.webview.remotewebview.ProgressWebView;

import app.webview.command.dispatch.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;

public final class ProgressChromeClient extends WebChromeClient {

    /**
     * Receives every progress update as a Message whose obj holds the boxed percentage.
     */
    public final Handler handler;

    public ProgressChromeClient(Handler progressHandler) {
        super();
        handler = progressHandler;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new AlertOkListener(view))
                .setOnDismissListener(dialog -> result.confirm())
                .create()
                .show();
        // Returning true tells WebView the alert is handled here; the JsResult is confirmed when
        // the dialog closes, so the page's script goes on.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        int finalProgress = newProgress;
        Message msg = new Message();
        // Completion is posted after a 200 ms delay; earlier updates go out at once.
        if (newProgress == 100) {
            msg.obj = newProgress;
            handler.sendMessageDelayed(msg, 200);
        } else {
            // Progress is raised to at least 10, so 3 is reported as 10 while 45 passes through
            // unchanged; the raised value is also what the superclass receives.
            if (finalProgress < 10) {
                finalProgress = 10;
            }
            msg.obj = finalProgress;
            handler.sendMessage(msg);
        }
        super.onProgressChanged(view, finalProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // Only a ProgressWebView has a callback to notify; titles on other WebViews and empty or
        // null titles are dropped.
        if (view instanceof ProgressWebView) {
            if (!TextUtils.isEmpty(title)){
                // The payload is a one-entry map from "webView_update_title_params_title" to the
                // title, serialized with Gson.
                Map<String,String> params =new HashMap<>();
                params.put("webView_update_title_params_title",title);
                if ((((ProgressWebView) view).getWebViewCallBack()!=null)) {
                    if (((ProgressWebView) view).getWebViewCallBack()!=null)
                        ((ProgressWebView) view).getWebViewCallBack().onEvent( ((ProgressWebView) view).getContext(), CommandDispatcher.COMMAND_TARGET_CLIENT, "webView_update_title", new Gson().toJson(params), view);
                }
            }
        }
    }
}
