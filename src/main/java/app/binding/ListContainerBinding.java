/*
 * Base binding for a screen with an included title binding and a list. The viewLine parameter is
 * not stored, and item is declared here but only written through a subclass's setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.callback.MemberLevelViewModel;

public abstract class ListContainerBinding extends ViewDataBinding {
  public final BaseProfileBinding includedTitle;
  public final RecyclerView recyclerList;
  public MemberLevelViewModel item;

  public ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseProfileBinding includedTitle, RecyclerView recyclerList, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    this.recyclerList = recyclerList;
  }

  public abstract void setItem(MemberLevelViewModel item);
}
