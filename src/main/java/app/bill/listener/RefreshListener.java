/*
 * On pull-to-refresh, may fade out the fragment's floating button through its ButtonToggler, then
 * asks the presenter to refresh.
 */
package app.bill.listener;

import android.view.View;
import android.widget.ImageButton;

import app.ui.refresh.ButtonToggler;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 下啦刷新监听
 */
public final class RefreshListener implements OnRefreshListener {
    public final SmartRefreshLayout layout;
    public final BillListFragment fragment;

    public RefreshListener(SmartRefreshLayout layout, BillListFragment fragment, Ref.IntRef positionRef) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A null refresh layout fails Kotlin's parameter check and throws before the fade and the
        // refresh.
        if (null == refreshlayout) {
            Intrinsics.checkNotNullParameter(null, "refreshlayout");
            throw null;
        }
        // The fade runs only when the button is null or not VISIBLE. With a toggler present and a
        // null button, this branch throws NullPointerException before the refresh.
        if (this.fragment.fab == null || this.fragment.fab.getVisibility() != View.VISIBLE) {
            ButtonToggler behavior = this.fragment.fabToggler;
            if (behavior != null) {
                ImageButton imageButton = this.fragment.fab;
                if (imageButton != null) {
                    behavior.fadeOut(imageButton);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        // The refresh runs whether or not a fade took place.
        BillListFragment.getViewModel(this.fragment).refresh();
    }
}
