/*
 * Web fragment for a given URL, sharing the common webview layout and reporting page type 1.
 */
package app.webview;

import android.os.Bundle;

import app.webview.aidl.BaseWebFragment;

import com.velvora.invoice.manager.R;

public final class UrlWebFragment
        extends BaseWebFragment {

    /**
     * Stores the URL as a serializable argument under the key url, so it is kept in the fragment's
     * arguments across recreation.
     */
    public static final UrlWebFragment newInstance(String url) {
        UrlWebFragment fragment = new UrlWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
