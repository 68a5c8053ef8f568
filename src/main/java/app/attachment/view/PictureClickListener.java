/*
 * Opens the captured bytes through the fragment's launchShowPdfFragment callback when tapped; the
 * bytes are fixed at construction, and the callback is read at each tap.
 */
package app.attachment.view;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PictureClickListener implements View.OnClickListener {
    public final byte[] pictureBytes;
    public final PictureFragment fragment;

    @Override
    public final void onClick(View view) {
        Function1 launcher = this.fragment.launchShowPdfFragment;
        if (launcher != null) {
            launcher.invoke(this.pictureBytes);
        } else {
            // An unset callback raises Kotlin's uninitialized-property exception for that name.
            Intrinsics.throwUninitializedPropertyAccessException("launchShowPdfFragment");
            throw null;
        }
    }

    public PictureClickListener(PictureFragment fragment, byte[] bArr) {
        this.fragment = fragment;
        this.pictureBytes = bArr;
    }
}
