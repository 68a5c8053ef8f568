/*
 * Concrete binding for a request row with a cause, holding no variables and observing nothing.
 * mapBindings fills an eight-slot array with the root at slot 0 and seven views at slots 1–7.
 * Those views go to RequireItemBaseBinding, and the root is tagged with this binding before a
 * first rebind is scheduled. executeBindings only zeroes the flags, so hasPendingBindings turns
 * false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.velvora.invoice.manager.R;

public class RequireCauseItemBinding extends RequireItemBaseBinding {
  /**
   * Maps each view ID to its bindings slot; tv_cause at 2 becomes the tvCause argument.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_require, 1);
    sViewsWithIds.put(R.id.tv_cause, 2);
    sViewsWithIds.put(R.id.iv_enclosure, 3);
    sViewsWithIds.put(R.id.tv_createTime, 4);
    sViewsWithIds.put(R.id.tv_InvoiceApprovalStatus, 5);
    sViewsWithIds.put(R.id.btn_btnAddAttachment, 6);
    sViewsWithIds.put(R.id.btn_del, 7);
  }

  /**
   * All bits set at first; invalidateAll in the constructor replaces this with 0x1.
   */
  public long mDirtyFlags = -1L;

  public RequireCauseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven mapped IDs, with no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private RequireCauseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: slot 2 (tv_cause) comes fifth as tvCause,
    // and slot 1 (tv_require) comes last as tvRequire.
    super(bindingComponent, root, 0
        , (com.rallarex.recyclerview.swipe.YCSwipeMenu) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.swipeMenu.setTag(null);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so no field change ever dirties this binding.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable ID.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
