/*
 * Forwards a long press on a holder's item view to the adapter's OnItemLongClickListener, with the
 * holder's current position and item view.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.holder.BaseViewHolder;
import app.ui.listener.OnItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 为holder注册的长按监听器
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerAdapter adapter;

    public final BaseViewHolder holder;

    @Override
    public final boolean onLongClick(View it) {
        // The listener is read when the press happens; if it was cleared after the holder was
        // created, the press raises a NullPointerException.
        OnItemLongClickListener longClickListener = this.adapter.longClickListener;
        if (longClickListener != null) {
            int layoutPosition = this.holder.getLayoutPosition();
            View view = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            // The listener's return value goes back to Android: true marks the long press as
            // consumed, so no click follows it.
            return longClickListener.onItemLongClick(layoutPosition, view);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ItemLongClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
