/*
 * Binds a personal-center layout: root at slot 0, included title binding at slot 1, divider line
 * at slot 2 and list at slot 3. setItem stores the view model, marks bit 0x2 and requests a
 * rebind. executeBindings then pushes the item into the included title via setProfile and runs
 * that binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner all forward
 * to the included binding as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.callback.MemberLevelViewModel;

import com.velvora.invoice.manager.R;

public class PersonalCenterBinding extends ListContainerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 1 in the int array places the included title binding at slot 1 of the bindings array,
    // the slot cast to BaseProfileBinding below.
    sIncludes.setIncludes(0, new String[] {"include_fragment_personal_title"}, new int[] {1}, new int[] {R.layout.include_fragment_personal_title});
  }
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_line, 2);
    sViewsWithIds.put(R.id.recycler_personal_center, 3);
  }

  /**
   * Dirty bits: 0x1 = included title reported a change, 0x2 = item replaced, 0x4 = full
   * invalidation.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public PersonalCenterBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: root, the included title, the view line and the recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PersonalCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: the included title, as field 0, which onFieldChange handles.
    super(bindingComponent, root, 1
        , (app.binding.BaseProfileBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Makes this binding the included binding's container; skipped when the include is absent
    // from the layout.
    if (includedTitle != null) {
        setContainedBinding(includedTitle);
    }
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-invalidation bit is set here, and 0x4 lies inside the 0x6 mask in
        // executeBindings, so the item is pushed again on the next pass.
        mDirtyFlags = 0x4L;
    }
    // Invalidated together with the container so the included views are rebound in the same pass.
    includedTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too, even when this binding's
    // own flags are clear.
    if (includedTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludedTitle((app.binding.BaseProfileBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedTitle(app.binding.BaseProfileBinding IncludedTitle, int fieldId) {
    // Only fieldId 0 marks bit 0x1; bit 0x1 is outside the 0x6 mask, so it does not re-push the
    // item, though executeBindingsOn still runs.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so any LiveData in the included layout follows the same lifecycle as the
    // container.
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so changes made during this pass set fresh
        // bits for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MemberLevelViewModel _item = item;
    // Example: after setItem the flags are 0x2, and 0x2 & 0x6 = 0x2, so setProfile runs; after
    // only a title change they are 0x1, and 0x1 & 0x6 = 0, so it is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        this.includedTitle.setProfile(_item);
    }
    // Runs on every pass, whatever bits were set, so the included binding applies its own pending
    // changes.
    executeBindingsOn(includedTitle);
  }

  @Override
  public void setItem(MemberLevelViewModel item) {
    this.item = item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 5 is the same variable ID that setVariable accepts for item.
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other ID returns false and leaves item unchanged.
    if (5 == variableId) {
        setItem((MemberLevelViewModel) variable);
        return true;
    }
    return false;
  }
}
