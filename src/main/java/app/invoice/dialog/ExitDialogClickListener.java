/*
 * Routes a click from ExitDialog's buttons by index. Index 0 dismisses the dialog and reports true
 * to its callback, and index 1 reports false; if the callback is null, the dialog is only
 * dismissed.
 */
package app.invoice.dialog;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
  public final int index;
  public final ExitDialog target;

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        target.dismiss();
        ExitDialog.ExitDialogCallback dialogCallback = target.callback;
        if (dialogCallback != null) {
          dialogCallback.onResult(true);
          return;
        }
        return;
      case 1:
        target.dismiss();
        dialogCallback = target.callback;
        if (dialogCallback != null) {
          dialogCallback.onResult(false);
          return;
        }
        return;

      // Any other index throws a NullPointerException, since throw null raises one.
      default:
        throw null;
    }
  }

  public ExitDialogClickListener(int index, ExitDialog target) {

    this.index = index;
    this.target = target;
  }
}
