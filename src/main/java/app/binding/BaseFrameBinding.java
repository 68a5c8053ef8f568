/*
 * Abstract base for a layout that holds an included title view and a frame container; the
 * constructor forwards only the component, the root and the field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  
  public BaseFrameBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View incPrivacyPolicyTitle, final FrameLayout webViewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
}
