/*
 * Keeps references to the views of a detail page and declares a view-model variable bound by
 * subclasses through setItem. The constructor takes twelve views but stores only nine:
 * contentLayout, topLine and bottomLine are accepted and kept in no field. Parameter order (title,
 * subtitle, close, cancel, confirm, …) differs from the field declaration order, so callers must
 * follow the parameter list.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.invoice.detail.InvoiceDetailsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.rallarex.recyclerview.MyRecyclerView;

public abstract class DetailPageBinding extends ViewDataBinding {
  public final MaterialButton cancelButton;
  public final MaterialButton confirmButton;
  public final ImageButton closeButton;
  public final MaterialTextView footerText;
  public final MyRecyclerView recyclerView;
  public final MaterialTextView subtitleText;
  public final MaterialTextView titleText;
  public final MaterialTextView labelText;
  public final MaterialTextView valueText;
  /**
   * Not assigned in this class; it reads null unless a subclass writes it.
   */
  public InvoiceDetailsViewModel item;

  public DetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText, MaterialTextView subtitleText, ImageButton closeButton,
      MaterialButton cancelButton, MaterialButton confirmButton, ConstraintLayout contentLayout,
      View topLine, MaterialTextView labelText, MaterialTextView valueText,
      MyRecyclerView recyclerView, MaterialTextView footerText, View bottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  /**
   * Implemented by the concrete subclass, which stores the view model and schedules its own
   * rebind.
   */
  public abstract void setItem(InvoiceDetailsViewModel item);
}
