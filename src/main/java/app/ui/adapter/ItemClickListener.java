/*
 * Forwards a click on a holder's item view to the adapter's OnItemChildClickListener, passing the
 * holder's current position and its item view.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.holder.BaseViewHolder;
import app.ui.listener.OnItemChildClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 为holder注册的点击监听器
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;

    public final BaseViewHolder holder;

    @Override
    public final void onClick(View it) {
        // The listener is read at click time, not at creation, so clearing it after holders exist
        // leads to a NullPointerException on the next click.
        OnItemChildClickListener clickListener = this.adapter.clickListener;
        if (clickListener != null) {
            // The layout position is read when the click happens, so the listener gets the row's
            // position at that moment, not where the holder was first bound.
            int layoutPosition = this.holder.getLayoutPosition();
            View view = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            clickListener.onItemChildClick(layoutPosition, view);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ItemClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
