/*
 * Binds the add-attachment row layout. The constructor maps the row's views and creates one click
 * listener, and the first binding pass attaches that listener to the action icon. A click then
 * asks the current attachment presenter's action sheet to build its dialog. Setting the attachment
 * only records it and flags a rebind, because the presenter is read at click time and the listener
 * never needs rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.invoice.detail.InvoiceAnnexPresenter;
import app.storage.ActionSheetBuilder;
import app.ui.listener.IndexedClickListener;

/**
 * Binding for the add-attachment row; a click on the action icon opens the presenter's action sheet.
 */
public class AddAttachmentBinding extends BaseAttachmentBinding implements IndexedClickListener.ItemClickCallback {
  
  /**
   * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 and 1, used for the
   * root layout and the action icon, are filled by mapBindings without an entry here.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    VIEW_IDS.put(R.id.constraintLayout_AddAttachment, 2);
    VIEW_IDS.put(R.id.iv_back, 3);
    VIEW_IDS.put(R.id.tv_AddAttachment_title, 4);
  }
  
  public final View.OnClickListener actionListener;
  
  public final ConstraintLayout rootLayout;
  
  /**
   * -1 sets every bit, so all work counts as pending until invalidateAll in the constructor
   * narrows it to 0x2.
   */
  public long dirtyFlags = -1;
  
  public AddAttachmentBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private AddAttachmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[2],
            (ImageView) bindings[1],
            (ImageView) bindings[3],
            (MaterialTextView) bindings[4]);
    
    actionIcon.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created once and kept final, so every binding pass attaches the same listener instance.
    actionListener = new IndexedClickListener(this, 1);
    
    // Sets bit 0x2, which makes the first executeBindings attach actionListener to the action
    // icon.
    invalidateAll();
  }
  
  /**
   * Reads attachment at click time, so the presenter passed most recently to setAttachment is the
   * one used.
   */
  @Override
  public final void onItemClick(int viewID,  View view) {
     InvoiceAnnexPresenter presenter;
    presenter = attachment;
    // Does nothing when either the attachment or its action sheet is null.
    if (presenter != null) {
      ActionSheetBuilder actionSheet = presenter.actionSheet;
      if (actionSheet != null) {
          actionSheet.buildDialog();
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
    if (variableId != 1) {
      return false;
    }
    setAttachment((InvoiceAnnexPresenter) value);
    return true;
  }
  
  @Override
  public void setAttachment(final InvoiceAnnexPresenter attachment) {
    this.attachment = attachment;
    synchronized(this) {
      // Bit 0x1 marks the attachment as changed; executeBindings tests only 0x2, so this causes no
      // view updates.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
      // Flags are copied and cleared under the lock, so a change flagged while views are updating
      // sets a fresh bit for the next pass instead of being lost.
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      actionIcon.setOnClickListener(actionListener);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, dropping bit 0x1; 0x2 alone is enough because the attachment is
      // never written into a view.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }
  
}
