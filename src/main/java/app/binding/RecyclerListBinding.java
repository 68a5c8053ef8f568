/*
 * Abstract data-binding base for a layout with an action button and a RecyclerView. It holds the
 * RegistrationPresenter that subclasses install through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.registration.verify.RegistrationPresenter;

public abstract class RecyclerListBinding extends ViewDataBinding {

   public RegistrationPresenter viewModel;

   public final MaterialButton actionButton;

   public final RecyclerView itemList;

   /**
    * The backView argument is not stored in a field.
    */
   public RecyclerListBinding(Object object, View view, int i, MaterialButton actionButton, View backView, RecyclerView itemList) {
      super(object, view, i);
      this.actionButton = actionButton;
      this.itemList = itemList;
   }

   public abstract void setViewModel(RegistrationPresenter registrationPresenter);
}
