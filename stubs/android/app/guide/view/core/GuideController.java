// Stand-in for the coach-mark guide library (not served on Maven Central), written from the app's
// callers: runs a flow of guide pages keyed by id in one dialog. start() shows the first page; the
// navigator hears which page is on screen (onProcess) and when the flow ends (onFinish).
package app.guide.view.core;

import android.util.SparseArray;

public final class GuideController {

    public interface Navigator {
        void onFinish();

        void onProcess(int id, GuideController controller);
    }

    public SparseArray<GuideBuilder> guides = new SparseArray<>();
    public GuideDialog dialog;
    public int currentId;
    public Navigator navigator;

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void start() {
        if (guides.size() == 0) {
            return;
        }
        currentId = guides.keyAt(0);
        GuideBuilder first = guides.valueAt(0);
        dialog = new GuideDialog();
        dialog.controller = this;
        showPage(first);
        dialog.show(first.activity.getSupportFragmentManager(), "guide");
    }

    /** Makes page the dialog's page view; the caller puts it on screen. */
    public void showPage(GuideBuilder page) {
        dialog.page = page;
        dialog.pageView = page.createView(page.activity);
    }

    void onShown() {
        if (navigator != null) {
            navigator.onProcess(currentId, this);
        }
    }
}
