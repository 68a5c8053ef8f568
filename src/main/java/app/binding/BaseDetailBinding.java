/*
 * Subclasses pass the views found in their layout to the constructor, which keeps the four text
 * views as final fields. The detail view model starts null and is assigned only through the
 * abstract setDetail.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.login.verify.LoginViewModel;

/**
 * Base for the login footer binding; it keeps the four link texts and the detail value the
 * subclass binds.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  
  public final MaterialTextView activateAccountText;
  
  public final MaterialTextView enterpriseRegistrationText;
  
  public final MaterialTextView forgetPasswordText;
  
  public final MaterialTextView privacyPolicyText;
  
  /**
   * Null until setDetail runs; it is not final, so a subclass can replace it when a new view model
   * is bound.
   */
  public LoginViewModel detail;
  
  public BaseDetailBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final MaterialTextView activateAccountText, final MaterialTextView enterpriseRegistrationText, final MaterialTextView forgetPasswordText, final MaterialTextView privacyPolicyText, final View view5, final View view6, final View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateAccountText = activateAccountText;
    this.enterpriseRegistrationText = enterpriseRegistrationText;
    this.forgetPasswordText = forgetPasswordText;
    this.privacyPolicyText = privacyPolicyText;
  }
  
  public abstract void setDetail(final LoginViewModel detail);
  
}
