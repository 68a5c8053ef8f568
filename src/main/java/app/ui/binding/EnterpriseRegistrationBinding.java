/*
 * Ties the enterprise registration layout's register button, back arrow and form list to a binding
 * that holds a RegistrationPresenter but writes nothing to the views. The public constructor
 * collects the tagged views from the root by id, and the private one hands them to the superclass
 * and marks the binding dirty. executeBindings only clears that dirty mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvora.invoice.manager.R;

import app.binding.RecyclerListBinding;
import app.registration.verify.RegistrationPresenter;

/**
 * Binding for the enterprise registration layout; it binds no values, the activity fills the list.
 */
public class EnterpriseRegistrationBinding extends RecyclerListBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills; these numbers must match
   * the indexes cast in the private constructor.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.btn_register, 1);
    VIEW_IDS.put(R.id.iv_back, 2);
    VIEW_IDS.put(R.id.recycler_registration, 3);
  }

  public long dirtyFlags = -1;

  public EnterpriseRegistrationBinding(final DataBindingComponent bindingComponent, final View root) {
    // Four slots: 0 the root, 1 the register button, 2 the back arrow, 3 the form list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private EnterpriseRegistrationBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (View) bindings[2], (RecyclerView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // This tag is how data binding finds this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(final RegistrationPresenter registrationPresenter) {
    this.viewModel = registrationPresenter;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Variable id 4 is the only id accepted; any other id returns false, so the caller knows
    // nothing was set.
    if (variableId == 4) {
      setViewModel((RegistrationPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }
}
