/*
 * Binds the privacy-policy screen: a root layout with an included title and a frame for the web
 * view, with no variables or observed fields. Construction maps three slots, clears the root tag
 * and schedules one pass, which only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvora.invoice.manager.R;

public class PrivacyPolicyBinding extends BaseFrameBinding {
  
  /**
   * The title include is at slot 1 and the frame at slot 2; slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    VIEW_IDS.put(R.id.include_privacy_policy_title, 1);
    VIEW_IDS.put(R.id.web_view_fragment, 2);
  }
  
  public final ConstraintLayout rootLayout;
  
  public long dirtyFlags = -1;
  
  public PrivacyPolicyBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private PrivacyPolicyBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[2]);
    
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view later.
    root.setTag(R.id.dataBinding, this);
    
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Returns false for any id, because this layout declares no variables.
    return false;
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
      // 0x1 keeps hasPendingBindings true until the scheduled executeBindings clears it.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }
  
}
