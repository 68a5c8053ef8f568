/*
 * Abstract data-binding base for a layout with save and cancel buttons and a RecyclerView. It
 * holds the ReimbursementPictureLoader that subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.invoice.detail.ReimbursementPictureLoader;

public abstract class SettingsBinding extends ViewDataBinding {

    public ReimbursementPictureLoader viewModel;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final RecyclerView itemList;

    /**
     * placeholderTinderList is not stored, and the other three views go to the final fields in
     * order.
     */
    public SettingsBinding(Object object, View view, int i,
                           MaterialButton saveButton,
                           MaterialButton cancelButton,
                           View placeholderTinderList,
                           RecyclerView itemList) {
        super(object, view, i);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.itemList = itemList;
    }

    public abstract void setViewModel(ReimbursementPictureLoader reimbursementPictureLoader);
}
