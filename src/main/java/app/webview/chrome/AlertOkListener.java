package app.webview.chrome;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * @see: 确定按钮监听，用于 ProgressChromeClient#onJsAlert(WebView, String, String, JsResult)
 **/
public final class AlertOkListener implements DialogInterface.OnClickListener {

    /**
     * The WebView whose context is used to build the toast.
     */
    public final WebView view;

    public AlertOkListener(WebView view) {
        this.view = view;
    }

    /**
     * simply show a small toast
     *
     * @param dialog ignore parameter
     * @param which  ignore parameter
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Shows the localized OK label followed by " clicked." for a long duration.
        Toast.makeText(view.getContext(), view.getContext().getString(android.R.string.ok) + " clicked.", Toast.LENGTH_LONG).show();
    }

}
