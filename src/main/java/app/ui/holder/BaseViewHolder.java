/*
 * RecyclerView holder that inflates a layout into its item view and caches child views by id, so
 * repeated lookups skip findViewById. Subclasses override bind to fill the views.
 */
package app.ui.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        if (views == null) {
            views = new SparseArray<>();
        }
    }

    public void bind(M item, List<? extends Object> payloads, int position) {
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        if (views == null) throw new NullPointerException();
        // Views are looked up once and then served from the cache.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (views == null) throw new NullPointerException();
            views.put(viewId, view);
        }
        return (T) view;
    }
}
