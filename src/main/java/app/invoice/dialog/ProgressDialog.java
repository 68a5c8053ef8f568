package app.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velvora.invoice.manager.R;

/**
 * 进度框: a spinner with a message, shown while a long task runs; it cannot be cancelled by the user.
 */
public final class ProgressDialog extends Dialog {
  public TextView messageView;

  public ProgressDialog(Context context) {
    super(context, R.style.ExitDialog);
    // Created at once so the message can be set before the first show.
    this.setContentView(R.layout.dialog_progress);
    // Neither the back key nor an outside tap closes it; whoever shows it must dismiss it.
    this.setCancelable(false);
    this.messageView = (TextView) this.findViewById(R.id.tv_progress_message);
  }
}
