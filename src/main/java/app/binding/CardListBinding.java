/*
 * Holds the views of a card layout in final fields and declares a presenter variable that concrete
 * subclasses bind through setItem. The constructor looks nothing up: it forwards the binding
 * component, root view and local field count to ViewDataBinding, then stores each view exactly as
 * passed. Callers must therefore supply views already resolved from the inflated layout, in
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.detail.InvoiceAnnexPresenter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardListBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  public final CardView cardView;
  public final BaseAttachmentBinding includedTitle;
  public final ImageView imageView;
  public final RecyclerView recyclerView;
  public final MaterialTextView subtitleText;
  public final MaterialTextView titleText;
  public final MaterialTextView extraText;
  public final MaterialTextView noteText;
  public final MaterialTextView captionText;
  public final MaterialTextView descriptionText;
  /**
   * Not assigned anywhere in this class, so it reads null unless a subclass writes it.
   */
  public InvoiceAnnexPresenter item;

  public CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, CardView cardView, BaseAttachmentBinding includedTitle,
      ImageView imageView, RecyclerView recyclerView, MaterialTextView subtitleText,
      MaterialTextView titleText, MaterialTextView extraText, MaterialTextView noteText,
      MaterialTextView captionText, MaterialTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.includedTitle = includedTitle;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.extraText = extraText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
  }

  /**
   * Left to the concrete subclass, which decides how the presenter is stored and when a rebind is
   * scheduled.
   */
  public abstract void setItem(InvoiceAnnexPresenter item);
}
