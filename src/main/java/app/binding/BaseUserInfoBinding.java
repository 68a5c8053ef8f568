/*
 * Abstract base for a title bar binding. It keeps the title layout, attachment icon and title text
 * that a subclass passes in, and an invoice page view model that subclasses assign through
 * setUserInfo.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.invoice.detail.InvoicePageViewModel;

public abstract class BaseUserInfoBinding extends ViewDataBinding {
  
  public final ConstraintLayout titleLayout;
  
  public final ImageView attachmentIcon;
  
  public final MaterialTextView titleText;
  
  /**
   * Null until setUserInfo is called on a subclass.
   */
  public InvoicePageViewModel userInfo;
  
  public BaseUserInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ConstraintLayout titleLayout, final ImageView attachmentIcon, final ImageView icRight, final MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.attachmentIcon = attachmentIcon;
    this.titleText = titleText;
  }
  
  public abstract void setUserInfo(final InvoicePageViewModel userInfo);
  
}
