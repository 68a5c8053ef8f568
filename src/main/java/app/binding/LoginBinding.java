/*
 * Abstract data-binding base for the login layout. It holds the views the implementation maps from
 * the inflated layout and the current LoginViewModel, and leaves setViewModel to the subclass so
 * the subclass can flag the change and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.login.verify.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    /**
     * The implementation's binding pass and click handler read this field; assign it through
     * setViewModel so the change is flagged for a rebind.
     */
    public LoginViewModel viewModel;

    public final MaterialButton activateButton;

    public final MaterialButton modifyButton;


    public final BaseDetailBinding bottomInclude;

    public final RecyclerView recyclerView;


    public final MaterialTextView tipText;

    /**
     * The ImageView argument is not kept in a field, and i goes to ViewDataBinding as the number
     * of observed local field slots.
     */
    public LoginBinding(Object object, View view, int i, MaterialButton materialButton, MaterialButton modifyButton,
                        ImageView imageView,
                        BaseDetailBinding bottomInclude,
                        RecyclerView recyclerView,
                        MaterialTextView textView) {
        super(object, view, i);
        this.activateButton = materialButton;
        this.modifyButton = modifyButton;
        this.bottomInclude = bottomInclude;
        this.recyclerView = recyclerView;
        this.tipText = textView;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
}
