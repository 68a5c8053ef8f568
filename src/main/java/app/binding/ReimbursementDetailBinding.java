/*
 * Binds a reimbursement detail screen with two buttons whose clicks go through one callback. The
 * constructor creates two indexed listeners, and the first binding pass attaches them. onItemClick
 * reads the current picture-loader view model at click time: index 1 calls its onRetry action only
 * when checkNetwork returns false, and index 2 calls its onStart action. Setting the view model
 * flags a rebind but leaves the listeners in place.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvora.invoice.manager.R;

import app.invoice.detail.ReimbursementPictureLoader;
import app.ui.listener.IndexedClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class ReimbursementDetailBinding extends SettingsBinding implements IndexedClickListener.ItemClickCallback {
  
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    // The title include and the recycler view sit at slots 3 and 4. The root (slot 0) and the two
    // buttons (slots 1 and 2) are filled without an id entry.
    VIEW_IDS.put(R.id.include_show_reimbursement_title, 3);
    VIEW_IDS.put(R.id.recycler_view, 4);
  }
  
  public final View.OnClickListener supplementaryInfoListener;
  
  public final View.OnClickListener sendEmailListener;
  
  public final ConstraintLayout rootLayout;
  
  public long dirtyFlags = -1;
  
  public ReimbursementDetailBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private ReimbursementDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[2], (MaterialButton) bindings[1], (View) bindings[3], (RecyclerView) bindings[4]);
    
    saveButton.setTag(null);
    cancelButton.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Indexes 1 and 2 match the case labels in onItemClick.
    supplementaryInfoListener = new IndexedClickListener(this, 1);
    sendEmailListener = new IndexedClickListener(this, 2);
    
    invalidateAll();
  }
  
  @Override
  public final void onItemClick(int viewID,  View view) {
     ReimbursementPictureLoader strViewModel;
    switch(viewID) {
      case 1: {
        strViewModel = viewModel;
        // A null view model makes the click do nothing; case 2 has the same guard.
        if(strViewModel != null) {
          Intrinsics.checkParameterIsNotNull(view, "view");
          // A true checkNetwork result ends the click here; only a false result runs onRetry.
          if (!strViewModel.checkNetwork()) {
            Function0<Unit> supplementaryDialog = strViewModel.getOnRetry();
            // A null action raises Kotlin's uninitialized-property exception naming onRetry, so an
            // unset action fails at click time.
            if (supplementaryDialog == null) {
              Intrinsics.throwUninitializedPropertyAccessException("onRetry");
              throw null;
            }
            supplementaryDialog.invoke();
          }
        }
        break;
      }
      case 2: {
        strViewModel = viewModel;
        if(strViewModel != null) {
          Intrinsics.checkParameterIsNotNull(view, "view");
          Function0<Unit> sendEmailDialog = strViewModel.getOnStart();
          // Same rule as case 1: a null onStart action throws instead of being skipped.
          if (sendEmailDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onStart");
            throw null;
          }
          sendEmailDialog.invoke();
        }
        break;
      }
      default: {
        break;
      }
    }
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
  public boolean setVariable(int variableId, Object value) {
    // 8 is the only variable id accepted, the same id that setViewModel notifies.
    if (variableId != 8) {
      return false;
    }
    setViewModel((ReimbursementPictureLoader) value);
    return true;
  }
  
  @Override
  public void setViewModel(final ReimbursementPictureLoader viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is not tested in executeBindings; the view model is read at click time, so no
      // listener needs rewiring.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only the full-invalidate bit attaches listeners: saveButton gets the index-2 (onStart)
    // listener and cancelButton gets the index-1 (onRetry) one.
    if ((dirtyFlags & 0x2L) != 0) {
      saveButton.setOnClickListener(sendEmailListener);
      cancelButton.setOnClickListener(supplementaryInfoListener);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 schedules the first pass, which wires both buttons.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }
  
}
