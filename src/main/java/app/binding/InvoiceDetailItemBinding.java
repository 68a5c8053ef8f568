/*
 * Concrete binding for an invoice row that holds no variables and observes nothing. mapBindings
 * fills a nine-slot array with the root at slot 0 and the eight mapped views at slots 1–8. Those
 * views go to InvoiceListItemBinding, the root is tagged with this binding, and a first rebind is
 * scheduled. executeBindings only clears the dirty flags, so hasPendingBindings is true from
 * construction until that first pass and false after.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.velvora.invoice.manager.R;

public class InvoiceDetailItemBinding extends InvoiceListItemBinding {
  /**
   * Maps each view ID to its slot in the bindings array; for example tv_company at 4 becomes the
   * tvCompany argument below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_amountTax, 1);
    sViewsWithIds.put(R.id.tv_trueAmount, 2);
    sViewsWithIds.put(R.id.iv_enclosure, 3);
    sViewsWithIds.put(R.id.tv_company, 4);
    sViewsWithIds.put(R.id.tv_createTime, 5);
    sViewsWithIds.put(R.id.tv_InvoiceApprovalStatus, 6);
    sViewsWithIds.put(R.id.btn_btnAddAttachment, 7);
    sViewsWithIds.put(R.id.btn_del, 8);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1, which stays
   * until executeBindings zeroes it.
   */
  public long mDirtyFlags = -1L;

  public InvoiceDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 slots: the root plus the eight mapped IDs; no included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private InvoiceDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 1 (tv_amountTax) is
    // tvAmountTax, while slot 2 (tv_trueAmount) goes last as tvTrueAmount.
    super(bindingComponent, root, 0
        , (com.rallarex.recyclerview.swipe.YCSwipeMenu) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.swipeMenu.setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so the binding can be fetched
    // back from the view.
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
    // No observable fields are registered (local field count 0), so no change ever marks this
    // binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable ID is rejected, so callers setting a variable on this binding always get
    // false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
