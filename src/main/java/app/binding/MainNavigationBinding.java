/*
 * Binds the main screen so that the bottom navigation and the view pager are shown or hidden
 * together, driven by the Boolean in the view model's navigation LiveData. setViewModel flags a
 * rebind. executeBindings then reads getShowNavigation, registers that LiveData in observed slot 0
 * and applies VISIBLE or GONE. Each later change of that LiveData comes back through onFieldChange
 * and flags the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvora.invoice.manager.R;

import app.home.livedata.InvoiceDetailLiveData;
import app.invoice.detail.BillListPresenter;

public class MainNavigationBinding extends MainBinding {
  
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    // Only the fragment container is found by id, at slot 3. The root (slot 0), the navigation
    // (slot 1) and the pager (slot 2) are filled by mapBindings without an entry here.
    VIEW_IDS.put(R.id.fragment_container, 3);
  }
  
  public final ConstraintLayout rootLayout;
  
  /**
   * Bits: 0x1 means the navigation LiveData changed, 0x2 means the view model was set, and 0x4
   * means a full invalidate. executeBindings also sets 0x8 or 0x10, only on its local copy, to
   * record which visibility branch was taken.
   */
  public long dirtyFlags = -1;
  
  public MainNavigationBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private MainNavigationBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The 1 is the count of observed local fields; slot 0 holds viewModel.showNavigation.
    super(bindingComponent, root, 1, (BottomNavigationView) bindings[1], (FrameLayout) bindings[3], (ViewPager) bindings[2]);
    
    bottomNavigation.setTag(null);
    viewPager.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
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
    // Variable id 3 is the view model, the id setViewModel notifies.
    if (variableId == 3) {
      setViewModel((BillListPresenter) variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(final BillListPresenter viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the showNavigation LiveData registered in executeBindings.
        return onChangeViewModelLoadingState((InvoiceDetailLiveData) object, fieldId);
    }
    return false;
  }
  
  private boolean onChangeViewModelLoadingState(final InvoiceDetailLiveData ViewModelLoadingState, final int fieldId) {
    // LiveData reports its changes with field id 0; returning true tells the framework that a
    // rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BillListPresenter viewModel = this.viewModel;
    int viewModelLoadingStateViewVISIBLEViewGONE = 0;
    boolean viewModelLoadingState = false;
    InvoiceDetailLiveData viewModelLoadingState1 = null;
    
    // 0x7 covers all three inputs, so any one of them causes the LiveData to be read again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.showNavigation
        viewModelLoadingState1 = viewModel.getShowNavigation();
      }
      // Registering null when the view model is missing drops any earlier observer in slot 0, so a
      // replaced view model stops driving this layout.
      updateLiveDataRegistration(0, viewModelLoadingState1);
      
      // A null LiveData or a null value unboxes to false, which hides both views.
      viewModelLoadingState = ViewDataBinding.safeUnbox(viewModelLoadingState1 != null ? (Boolean) viewModelLoadingState1.getValue() : null);
      if ((dirtyFlags & 0x7L) != 0) {
        if(viewModelLoadingState) {
            dirtyFlags |= 0x10L;
        } else {
            dirtyFlags |= 0x8L;
        }
      }
      if(viewModelLoadingState) {
          viewModelLoadingStateViewVISIBLEViewGONE = 0;
      } else {
          // 8 is View.GONE and 0 above is View.VISIBLE; for example, a value of true gives 0 and
          // shows both views.
          viewModelLoadingStateViewVISIBLEViewGONE = 8;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      this.bottomNavigation.setVisibility(viewModelLoadingStateViewVISIBLEViewGONE);
      this.viewPager.setVisibility(viewModelLoadingStateViewVISIBLEViewGONE);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone marks a full rebind. The first pass therefore runs before any view model is set,
      // finds no LiveData and hides both views.
      dirtyFlags = 0x4;
    }
    requestRebind();
  }
  
}
