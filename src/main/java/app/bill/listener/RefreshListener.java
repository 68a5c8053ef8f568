package app.bill.listener;

import android.view.View;
import android.widget.ImageButton;

import app.refresh.RefreshBehavior;
import app.refresh.api.RefreshContainer;
import app.refresh.listener.RefreshListenerBase;

import com.rallarex.smart.refresh.layout.SmartRefreshLayout;

import j.l.c.l_2;

/**
 * 下啦刷新监听
 */
public final class RefreshListener implements RefreshListenerBase {
    public final SmartRefreshLayout layout;
    public final InvoiceListFragment fragment;

    /**
     * positionRef is accepted but never stored.
     */
    public RefreshListener(SmartRefreshLayout layout, InvoiceListFragment fragment, l_2 positionRef) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshContainer refreshlayout) {
        if (null == refreshlayout) {
            j.l.c.g_2.g("refreshlayout");
            throw null;
        }
        // Whenever the fab is missing or hidden, the layout behavior is asked to show it. If a
        // behavior exists but the fab is null, this throws.
        if (this.fragment.fab == null || this.fragment.fab.getVisibility() != View.VISIBLE) {
            RefreshBehavior behavior = this.layout.getBehavior();
            if (behavior != null) {
                ImageButton imageButton = this.fragment.fab;
                if (imageButton != null) {
                    behavior.show(imageButton);
                } else {
                    j.l.c.g_2.f();
                    throw null;
                }
            }
        }
        // The refresh runs whether or not the fab branch above did anything.
        InvoiceListFragment.getViewModel(this.fragment).refresh();
    }
}
