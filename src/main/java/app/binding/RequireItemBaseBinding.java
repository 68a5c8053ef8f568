/*
 * Base binding for a request row that keeps only the swipe menu root in a field. The seven other
 * views passed to the constructor are stored nowhere.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public abstract class RequireItemBaseBinding extends ViewDataBinding {
  public final YCSwipeMenu swipeMenu;

  public RequireItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YCSwipeMenu swipeMenu, MaterialTextView btnBtnAddAttachment, MaterialTextView btnDel,
      ImageView ivEnclosure, TextView tvCause, TextView tvCreateTime,
      TextView tvInvoiceApprovalStatus, TextView tvRequire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
  }
}
