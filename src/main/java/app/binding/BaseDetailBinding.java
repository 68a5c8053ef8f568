package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.login.verify.LoginViewModel;

/**
 * Base for detail bindings; it keeps four text views and the detail value the subclass binds.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  
  public final MaterialTextView labelText;
  
  public final MaterialTextView valueText;
  
  public final MaterialTextView dateText;
  
  public final MaterialTextView statusText;
  
  public LoginViewModel detail;
  
  /**
   * view5, view6 and view7 are accepted but not stored.
   */
  public BaseDetailBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final MaterialTextView labelText, final MaterialTextView valueText, final MaterialTextView dateText, final MaterialTextView statusText, final View view5, final View view6, final View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
  
  /**
   * Implementations store the detail and schedule a rebind.
   */
  public abstract void setDetail(final LoginViewModel detail);
  
}
