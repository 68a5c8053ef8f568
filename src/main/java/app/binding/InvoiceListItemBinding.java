/*
 * Base binding for an invoice row that keeps only the swipe menu root in a field. The eight other
 * views passed to the constructor are not stored in any field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public abstract class InvoiceListItemBinding extends ViewDataBinding {
  public final YCSwipeMenu swipeMenu;

  public InvoiceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YCSwipeMenu swipeMenu, MaterialTextView btnBtnAddAttachment, MaterialTextView btnDel,
      ImageView ivEnclosure, TextView tvAmountTax, TextView tvCompany, TextView tvCreateTime,
      TextView tvInvoiceApprovalStatus, TextView tvTrueAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
  }
}
