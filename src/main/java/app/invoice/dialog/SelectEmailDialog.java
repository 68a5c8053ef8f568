/*
 * Collects two on/off choices from a toggle group and reports them when the dialog is closed.
 * onCreate sizes the window, wires the send button and close icon to SelectEmailClickListener with
 * index 0 and index 1, and seeds selections with two false entries. A toggle-group listener writes
 * the checked state of the E_ticket and check_voucher buttons into selections slots 0 and 1. The
 * click listener then hands that list to the callback. The dialog must be built with a context
 * that is not an Application.
 */
package app.invoice.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import java.util.ArrayList;

/**
 * 邮箱选择弹框
 */
public final class SelectEmailDialog extends Dialog {
  public MaterialButton confirmButton;
  public MaterialTextView titleView;
  public ImageView closeIcon;
  public MaterialButtonToggleGroup toggleGroup;
  public Button invoiceButton;
  /**
   * Slot 0 follows the E_ticket button and slot 1 the check_voucher button. Both slots exist only
   * after onCreate adds them, so the set calls in the listener depend on that order.
   */
  public ArrayList<Boolean> selections = new ArrayList<>();
  public SelectEmailCallback callback;

  public SelectEmailDialog(Context context, SelectEmailCallback callback) {
    super(context, R.style.ExitDialog);
    this.callback = callback;
    // The check runs after the super constructor, so an Application context still fails with
    // UnsupportedOperationException.
    if (context instanceof Application) {
      throw new UnsupportedOperationException("context is not application");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_email_information);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = null;
    if (window != null) {
      layoutParams = window.getAttributes();
    }

    if (layoutParams != null) {
      Context context = getContext();
      Resources resources = context.getResources();
      // 宽度为屏幕的 90%，高度自适应
      int width = (int) ((double) resources.getDisplayMetrics().widthPixels * 0.9D);
      layoutParams.width = width;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    if (window != null) {
      // The changed width and height take effect only once the attributes are set back on the
      // window.
      window.setAttributes(layoutParams);
    }

    setCanceledOnTouchOutside(false);
    this.confirmButton = (MaterialButton) this.findViewById(R.id.btn_send);
    this.closeIcon = (ImageView) this.findViewById(R.id.iv_close);
    this.titleView = (MaterialTextView) this.findViewById(R.id.tv_title);
    this.toggleGroup = (MaterialButtonToggleGroup) this.findViewById(R.id.materialButtonToggleGroup);
    this.invoiceButton = (Button) this.findViewById(R.id.btn_invoice);
    Button eticketButton = (Button) this.findViewById(R.id.E_ticket);
    Button checkButton = (Button) this.findViewById(R.id.check_voucher);
    TextView title = this.titleView;
    if (title != null) {
      title.setText(R.string.selectSend);
    }
    TextView confirm = this.confirmButton;
    if (confirm != null) {
      confirm.setOnClickListener(new SelectEmailClickListener(0, this));
    }
    ImageView close = this.closeIcon;
    if (close != null) {
      close.setOnClickListener(new SelectEmailClickListener(1, this));
    }
    // Two false slots give both choices a value before any toggle and keep the set(0) and set(1)
    // calls below in range.
    this.selections.add(false);
    this.selections.add(false);
    MaterialButtonToggleGroup buttonGroup = this.toggleGroup;
    if (buttonGroup != null) {
      MaterialButtonToggleGroup.OnButtonCheckedListener checkedListener = new MaterialButtonToggleGroup.OnButtonCheckedListener() {
        @Override
        public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

          Button invoice;
          // Every branch disables the invoice button on each check change, whether the button was
          // checked or unchecked.
          switch (checkedId) {
            case R.id.E_ticket:
              invoice = SelectEmailDialog.this.invoiceButton;
              if (invoice != null) {
                invoice.setEnabled(false);
              }
              SelectEmailDialog.this.selections.set(0, isChecked);
              break;
            // A change on the invoice button itself updates no selection slot.
            case R.id.btn_invoice:
              invoice = SelectEmailDialog.this.invoiceButton;
              if (invoice != null) {
                invoice.setEnabled(false);
              }
              break;
            case R.id.check_voucher:
              invoice = SelectEmailDialog.this.invoiceButton;
              if (invoice != null) {
                invoice.setEnabled(false);
              }
              // Ids other than these three fall through the switch and change nothing.
              SelectEmailDialog.this.selections.set(1, isChecked);
          }

        }
      };
      buttonGroup.addOnButtonCheckedListener(checkedListener);
    }
  }

  /**
   * isSend is true from the send button and false from the close icon, and result is the dialog's
   * selections list.
   */
  public interface SelectEmailCallback {
    void onSelected(boolean isSend, ArrayList<Boolean> result);
  }
}
