/*
 * Abstract base for the attachment-row binding. It holds the layout, action icon and title text
 * that the subclass constructor hands over, plus the presenter field that the subclass's
 * setAttachment fills and its click handler reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.invoice.detail.InvoiceAnnexPresenter;

public abstract class BaseAttachmentBinding extends ViewDataBinding {
  
  public final ConstraintLayout attachmentLayout;
  
  public final ImageView actionIcon;
  
  public final MaterialTextView titleText;
  
  /**
   * Stays null until setAttachment is called, and click handling checks for that null.
   */
  public InvoiceAnnexPresenter attachment;
  
  public BaseAttachmentBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ConstraintLayout attachmentLayout, final ImageView actionIcon, final ImageView actionBackIcon, final MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentLayout = attachmentLayout;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
  }
  
  public abstract void setAttachment(final InvoiceAnnexPresenter attachment);
  
}
