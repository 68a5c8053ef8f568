/*
 * Shows a two-button confirmation dialog and reports the user's choice through a callback.
 * onCreate inflates the layout, looks up the views, and copies titleText and contentText into
 * them. It then attaches ExitDialogClickListener with index 0 to confirm and index 1 to cancel.
 * That listener dismisses the dialog and passes true or false to the callback.
 */
package app.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

/**
 * 退出对话框
 */
public final class ExitDialog extends Dialog {
  public MaterialTextView confirmView;
  public MaterialTextView cancelView;
  public TextView titleView;
  public TextView contentView;
  /**
   * Set these before the dialog is first shown, because onCreate copies them into the views only
   * once and later changes are not shown.
   */
  public String titleText = "";
  public String contentText = "";
  public ExitDialog.ExitDialogCallback callback;

  public ExitDialog(Context context, ExitDialogCallback callback) {
    super(context, R.style.ExitDialog);
    this.callback = callback;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.exit_dialog);
    // Outside taps cannot close the dialog, so a choice comes from the two buttons.
    this.setCanceledOnTouchOutside(false);
    this.confirmView = (MaterialTextView) this.findViewById(R.id.dialog_confirm);
    this.cancelView = (MaterialTextView) this.findViewById(R.id.dialog_cancel);
    this.titleView = (TextView) this.findViewById(R.id.title);
    this.contentView = (TextView) this.findViewById(R.id.content);
    TextView title = this.titleView;
    if (title != null) {
      title.setText(this.titleText);
    }
    TextView content = this.contentView;
    if (content != null) {
      content.setText(this.contentText);
    }
    TextView confirm = this.confirmView;
    if (confirm != null) {
      confirm.setOnClickListener(new ExitDialogClickListener(0, this));
    }
    TextView cancel = this.cancelView;
    if (cancel != null) {
      cancel.setOnClickListener(new ExitDialogClickListener(1, this));
    }
  }


  /**
   * Called after the dialog is dismissed, with true from confirm and false from cancel.
   */
  public interface ExitDialogCallback {
    void onResult(boolean quit);
  }
}
