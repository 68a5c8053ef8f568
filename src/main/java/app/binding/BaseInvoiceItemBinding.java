/*
 * Abstract base for an invoice list row built around a swipe menu. Of the views passed to the
 * constructor, only the swipe menu is kept as a field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public abstract class BaseInvoiceItemBinding extends ViewDataBinding {
  
  /**
   * Root of the row; the subclass clears its binding tag after construction.
   */
  public final YCSwipeMenu swipeMenu;
  
  public BaseInvoiceItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final YCSwipeMenu swipeMenu, final MaterialTextView btnAddAttachment, final MaterialTextView btnDel, final ImageView iVEnclosure, final TextView tVAmountTax, final TextView tVCause, final TextView tVCompany, final TextView tVCreateTime, final TextView tVInvoiceApprovalStatus, final TextView tVTrueAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
  }
  
}
