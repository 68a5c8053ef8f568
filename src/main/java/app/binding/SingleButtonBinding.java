/*
 * Binds a layout that holds a single button, with no variables or observed fields. Construction
 * maps two slots, clears the root's binding tag and schedules one pass that only resets the
 * pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvora.invoice.manager.R;

public class SingleButtonBinding extends BaseButtonBinding {
  
  /**
   * The button is slot 1; slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    VIEW_IDS.put(R.id.btn, 1);
  }
  
  public final ConstraintLayout rootLayout;
  
  public long dirtyFlags = -1;
  
  public SingleButtonBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private SingleButtonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]);
    
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets data binding find it from the
    // view later.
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
    // Returns false for any id, because this layout exposes no variables.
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
      // 0x1 makes hasPendingBindings true until the scheduled executeBindings clears it.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }
  
}
