package app.ui.login;

import android.util.SparseArray;
import android.view.View;

import app.guide.view.core.GuideBuilder;
import app.guide.view.core.GuideController;
import app.guide.view.core.GuideDialog;

/**
 * Guide button handler of the guide controller; its mode is fixed at
 * construction.
 */
public final class NavButtonClickListener implements View.OnClickListener {
    // 0 closes the guide, 1 moves on to the next guide page
    public final int which;
    public final GuideController controller;

    @Override
    public final void onClick(View view) {
        int i = which;
        if (i != 0) {
            GuideBuilder page = null;
            if (i != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            // Index of the current page key plus one; past the last page valueAt throws and the
            // catch leaves page null.
            int nextIndex = controller.guides.indexOfKey(controller.currentId) + 1;
            SparseArray<GuideBuilder> pages = controller.guides;
            try {
                page = pages.valueAt(nextIndex);
            } catch (Exception e) {
                // no page after the current one
            }
            if (page != null) {
                controller.showPage(page);
                GuideDialog guideFragment = controller.dialog;
                // The old content is cleared before the new page view is added, so only one page
                // shows.
                guideFragment.contentView.removeAllViews();
                guideFragment.contentView.addView(guideFragment.pageView);
                guideFragment.update();
                // The current key moves to the new page before the listener runs, so onProcess sees the
                // new page id.
                int key = controller.currentId = controller.guides.keyAt(nextIndex);
                GuideController.Navigator listener = controller.navigator;
                if (listener != null) {
                    listener.onProcess(key, controller);
                }
            } else {
                GuideDialog dialogFragment = controller.dialog;
                if (dialogFragment != null) {
                    // No further page, so the dialog is closed and the end callback runs, the same
                    // as mode 0.
                    dialogFragment.dismissAllowingStateLoss();
                }
                GuideController.Navigator listener = controller.navigator;
                if (listener != null) {
                    listener.onFinish();
                }
            }
            return;
        }
        GuideDialog dialogFragment = controller.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        GuideController.Navigator listener = controller.navigator;
        if (listener != null) {
            listener.onFinish();
        }
    }

    public NavButtonClickListener(int which, GuideController controller) {
        this.which = which;
        this.controller = controller;
    }
}
