/*
 * Abstract base for a swipeable list row with delete and top buttons. It stores only the swipe
 * menu, which the subclass passes as the row root and whose tag it clears.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rallarex.recyclerview.swipe.YCSwipeMenu;

public abstract class BaseSwipeMenuBinding extends ViewDataBinding {
  
  public final YCSwipeMenu swipeMenu;
  
  public BaseSwipeMenuBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final YCSwipeMenu swipeMenu, final Button btnDel, final Button btnTop, final TextView tVMonth, final TextView tVState, final TextView tVType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
  }
  
}
