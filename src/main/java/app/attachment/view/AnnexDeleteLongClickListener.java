/*
 * Starts annex removal on a long press. It records the pressed row in the fragment's
 * deletePosition, where AnnexConfirmListener later reads it, and then shows the delete dialog.
 */
package app.attachment.view;

import android.app.Dialog;
import android.view.View;

import app.ui.listener.OnItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class AnnexDeleteLongClickListener implements OnItemLongClickListener {
  public final AddAttachmentFragment fragment;

  @Override
  public boolean onItemLongClick(int position, View child) {
    this.fragment.deletePosition = position;
    Dialog deleteDialog = this.fragment.deleteDialog;
    if (deleteDialog == null) {
      // The dialog must be created before any long press can arrive, or this throws an
      // uninitialized-property exception.
      Intrinsics.throwUninitializedPropertyAccessException("deleteDialog");
    }

    deleteDialog.show();
    // Returning true consumes the long press.
    return true;
  }

  public AnnexDeleteLongClickListener(AddAttachmentFragment fragment) {
    this.fragment = fragment;
  }
}
