package app.ui.adapter;

import android.view.View;

import app.ui.holder.BaseViewHolder;
import app.ui.listener2.OnItemLongClickListener;

import j.l.c.g_2;

/**
 * 为holder注册的长按监听器
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecyclerAdapter adapter;

    public final BaseViewHolder holder;

    @Override
    public final boolean onLongClick(View it) {
        OnItemLongClickListener longClickListener = this.adapter.longClickListener;
        // Registered only when a listener exists; clearing it afterwards makes a long press throw.
        if (longClickListener != null) {
            int layoutPosition = this.holder.e();
            View view = this.holder.a_5;
            g_2.b(view, "viewHolder.itemView");
            return longClickListener.onItemLongClick(layoutPosition, view);
        } else {
            g_2.f();
            throw null;
        }
    }

    public ItemLongClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
