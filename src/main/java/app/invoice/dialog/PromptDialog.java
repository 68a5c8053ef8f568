package app.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velvora.invoice.manager.R;

/**
 * 提示对话框: the exit dialog's layout with a title and a message that may change between shows;
 * confirm reports true and cancel false, after the dialog is dismissed.
 */
public final class PromptDialog extends Dialog {
  /**
   * Empty until set; changes take effect at the next show.
   */
  public String title = "";
  public String message = "";
  public final OnClickListener listener;

  public PromptDialog(Context context, OnClickListener listener) {
    super(context, R.style.ExitDialog);
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.exit_dialog);
    // Only outside taps are blocked; the back key can still cancel, and then the listener is not
    // called.
    this.setCanceledOnTouchOutside(false);
    findViewById(R.id.dialog_confirm).setOnClickListener(v -> answer(true));
    findViewById(R.id.dialog_cancel).setOnClickListener(v -> answer(false));
  }

  @Override
  public void onStart() {
    super.onStart();
    // The texts are set before each show, so they are copied in on every show.
    ((TextView) findViewById(R.id.title)).setText(title);
    ((TextView) findViewById(R.id.content)).setText(message);
  }

  /**
   * Dismissed before the listener runs; with a null listener a tap only closes.
   */
  private void answer(boolean confirmed) {
    dismiss();
    if (listener != null) {
      listener.onClick(confirmed);
    }
  }

  public interface OnClickListener {
    void onClick(boolean confirmed);
  }
}
