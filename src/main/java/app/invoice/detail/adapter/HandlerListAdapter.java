/*
 * Recycler adapter whose rows are all InvoiceFieldViewHolder instances built from one layout. Each
 * holder receives the adapter's context, the adapter itself and the same Handler given to the
 * constructor.
 */
package app.invoice.detail.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import app.invoice.detail.holder.InvoiceFieldViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

public final class HandlerListAdapter<T extends Object> extends BaseRecyclerAdapter<T>{

    public int layoutId;
    public Context context;
    public Handler handler;

    public HandlerListAdapter(Context context, int layoutId, Handler handler){
        super(context);
        this.layoutId = layoutId;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one holder type serves every row.
        return new InvoiceFieldViewHolder<>(this.context, this, this.handler, parent, this.layoutId);
    }
}
