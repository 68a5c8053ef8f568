/*
 * Watches the window's visible display frame on every global layout pass and reports drops or
 * rises of more than 200 pixels to a Callback as opened or closed. The constructor registers the
 * listener on the decor view at once. The callback is read from the public listener field on each
 * change, so it can be set later; while it is null, changes still move lastHeight without being
 * reported.
 */
package app.display;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class KeyboardWatcher {
    public final View decorView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public KeyboardWatcher.Callback listener;
    /**
     * Stays 0 until the first layout pass sets the baseline, and afterwards moves only on a change
     * of more than 200 pixels.
     */
    public int lastHeight;

    public KeyboardWatcher(Activity activity) {
        Window window = activity.getWindow();
        View view = window.getDecorView();
        this.decorView = view;

        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (lastHeight == 0) {
                    lastHeight = height;
                } else if (lastHeight != height) {
                    // A change of more than 200px in the visible height means the soft keyboard was shown or hidden
                    if (lastHeight - height > 200) {
                        KeyboardWatcher.Callback callback = listener;
                        if (callback != null) {
                            callback.onKeyboardOpened(lastHeight - height);
                        }
                        lastHeight = height;
                    } else if (height - lastHeight > 200) {
                        KeyboardWatcher.Callback callback = listener;
                        if (callback != null) {
                            callback.onKeyboardClosed(height - lastHeight);
                        }
                        lastHeight = height;
                    }
                }
            }
        };

        this.layoutListener = globalLayoutListener;
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public interface Callback {
        void onKeyboardOpened(int heightDelta);

        void onKeyboardClosed(int heightDelta);
    }
}
