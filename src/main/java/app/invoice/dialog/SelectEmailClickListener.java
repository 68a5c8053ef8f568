/*
 * Handles the send and close taps of SelectEmailDialog. Both dismiss the dialog and then give its
 * callback the dialog's selections list, with isSend true for index 0 and false for index 1.
 */
package app.invoice.dialog;

import android.view.View;

/**
 * 邮箱选择弹框的点击监听，index 为 0 时确认，为 1 时关闭
 */
public final class SelectEmailClickListener implements View.OnClickListener {
  public final int index;
  public final SelectEmailDialog target;

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        target.dismiss();
        SelectEmailDialog.SelectEmailCallback dialogCallback = target.callback;
        if (dialogCallback != null) {
          // The dialog's own list is passed here, so the receiver gets the same list object the
          // toggle listener writes to.
          dialogCallback.onSelected(true, target.selections);
          return;
        }
        return;
      case 1:
        target.dismiss();
        dialogCallback = target.callback;
        if (dialogCallback != null) {
          dialogCallback.onSelected(false, target.selections);
          return;
        }
        return;

      // Any other index throws a NullPointerException via throw null.
      default:
        throw null;
    }
  }

  public SelectEmailClickListener(int index, SelectEmailDialog target) {

    this.index = index;
    this.target = target;
  }
}
