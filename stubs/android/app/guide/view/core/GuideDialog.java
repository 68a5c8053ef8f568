// Stand-in for the coach-mark guide library (not served on Maven Central), written from the app's
// callers: the full-screen dialog that holds the current guide page in contentView.
package app.guide.view.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

public final class GuideDialog extends DialogFragment {
    public GuideController controller;
    public GuideBuilder page;
    public FrameLayout contentView;
    public View pageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new FrameLayout(inflater.getContext());
        contentView.addView(pageView);
        update();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.onShown();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Applies the current page's settings after its view was put in contentView. */
    public void update() {
        setCancelable(page.configuration.cancelable);
        if (pageView != null) {
            pageView.invalidate();
        }
    }
}
