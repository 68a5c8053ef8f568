/*
 * Binds a swipeable invoice-type row that has no variables or observed fields. Construction maps
 * six view slots and schedules one pass, and that pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvora.invoice.manager.R;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public class InvoiceTypeItemBinding extends BaseSwipeMenuBinding {
  
  /**
   * Slots 1 to 5 come from these ids; slot 0 is the swipe menu at the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    VIEW_IDS.put(R.id.tv_Type, 1);
    VIEW_IDS.put(R.id.tv_Month, 2);
    VIEW_IDS.put(R.id.tv_State, 3);
    VIEW_IDS.put(R.id.btn_top, 4);
    VIEW_IDS.put(R.id.btn_del, 5);
  }
  
  public long dirtyFlags = -1;
  
  public InvoiceTypeItemBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private InvoiceTypeItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Arguments follow the base parameters: delete is slot 5 and top is slot 4, then month is slot
    // 2, state slot 3 and type slot 1.
    super(bindingComponent, root, 0, (YCSwipeMenu) bindings[0], (Button) bindings[5], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    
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
    // Returns false for any id, so a layout variable set on this binding is reported as unknown.
    return false;
  }
  
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this class uses, and executeBindings clears it without further
      // work.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }
  
}
