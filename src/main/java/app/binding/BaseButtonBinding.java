/*
 * Abstract base for a layout binding that has a button; the constructor only forwards the
 * component, the root and the observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {
  
  public BaseButtonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Button attachButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
}
