/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout, with no view IDs,
 * includes or variables. The constructor keeps the root, tags it with this binding and schedules
 * one rebind. executeBindings just clears the flags, so after that pass hasPendingBindings reports
 * false.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvora.invoice.manager.R;

public class SimpleItemBinding extends BaseLayoutBinding {
  /**
   * Every bit starts set; the constructor's invalidateAll narrows it to 0x1 until executeBindings
   * zeroes it.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public SimpleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot, the root, because no IDs or includes are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private SimpleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No child views are forwarded, and local field count 0 means nothing is observed.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable ID is rejected, so setting a variable always returns false.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
