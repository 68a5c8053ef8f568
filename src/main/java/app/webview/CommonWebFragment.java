/*
 * Web fragment showing the common webview layout and reporting page type 2, where the URL fragment
 * reports 1.
 */
package app.webview;

import app.webview.aidl.BaseWebFragment;

import com.velvora.invoice.manager.R;

public final class CommonWebFragment extends BaseWebFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
