/*
 * Binds an invoice list row that has no variables and no observed fields. The constructor maps ten
 * view slots, hands them to the base, and marks one pending pass that executeBindings only clears.
 * setVariable rejects every id, so this binding never fills the row's contents.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public class InvoiceItemBinding extends BaseInvoiceItemBinding {
  
  /**
   * Maps the row's view ids to slots 1 to 9 of the array that mapBindings fills; slot 0 is the
   * swipe menu root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    VIEW_IDS.put(R.id.tv_amountTax, 1);
    VIEW_IDS.put(R.id.tv_trueAmount, 2);
    VIEW_IDS.put(R.id.iv_enclosure, 3);
    VIEW_IDS.put(R.id.tv_company, 4);
    VIEW_IDS.put(R.id.tv_cause, 5);
    VIEW_IDS.put(R.id.tv_createTime, 6);
    VIEW_IDS.put(R.id.tv_InvoiceApprovalStatus, 7);
    VIEW_IDS.put(R.id.btn_btnAddAttachment, 8);
    VIEW_IDS.put(R.id.btn_del, 9);
  }
  
  /**
   * -1 keeps everything pending until the constructor's invalidateAll sets the flags to 0x1.
   */
  public long dirtyFlags = -1;
  
  public InvoiceItemBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private InvoiceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, slot 8
    // (add attachment) comes before slot 9 (delete), and slot 1 (tax amount) is the fifth view
    // argument.
    super(bindingComponent, root, 0, (YCSwipeMenu) bindings[0], (MaterialTextView) bindings[8], (MaterialTextView) bindings[9], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
    
    swipeMenu.setTag(null);
    root.setTag(R.id.dataBinding, this);
    
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Returns false for any id, so setting a layout variable on this row has no effect.
    return false;
  }
  
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flags, so hasPendingBindings turns false; no view is touched.
      this.dirtyFlags = 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }
  
}
