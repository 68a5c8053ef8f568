/*
 * Fragment base that caches the context from onAttach, or from getContext in onViewCreated if none
 * was cached, and serves that copy from getContext whenever the framework returns null.
 */
package app.webview.aidl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * @see: base implementation for android client project of Fragment type
 */

public class BaseFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (context == null)
            this.context = getContext();
    }

    /**
     * @see Fragment#getContext()がnullを返す場合に対応
     **/
    @Override
    public Context getContext() {
        // This lets callers still get a context after detach, when the framework's value is null.
        return super.getContext() == null ? context : super.getContext();
    }
}
