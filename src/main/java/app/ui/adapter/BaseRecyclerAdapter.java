/*
 * RecyclerView adapter base that keeps items in a list, binds each one through BaseViewHolder.bind
 * and leaves holder creation to subclasses. Mutators change the list under a shared lock, then
 * send a RecyclerView notification unless notifyEnabled is off. Click and long-click listeners are
 * attached to each holder as it is created, and they read the adapter's listener fields when an
 * event fires.
 */
package app.ui.adapter;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.BaseViewHolder;
import app.ui.listener.OnItemChildClickListener;
import app.ui.listener.OnItemClickListener;
import app.ui.listener.OnItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /**
     * Guards only the mutators; getItemCount, getDataSize, getItems and binding read the list
     * without taking it.
     */
    public final Object lock = new Object();
    public OnItemChildClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public OnItemClickListener holderCallback;
    public List<T> items;
    /**
     * When false, mutators change the list silently, and the caller must notify RecyclerView
     * itself.
     */
    public boolean notifyEnabled = true;

    /**
     * Throws for an Application context; any other context, including null, is accepted, and it is
     * not stored.
     */
    public BaseRecyclerAdapter(Context context) {
        if (context instanceof Application) {
            throw new UnsupportedOperationException("context is not application");
        } else {
            this.items = new ArrayList<>();
        }
    }

    /**
     * 绑定数据，不带payloads
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        BaseViewHolder<T> viewHolder = holder;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            // The item view's id is set to the adapter position at bind time, so it changes
            // whenever the row is rebound at another position.
            itemView.setId(position);
            List list = this.items;
            Object item;
            if (list != null) {
                item = list.get(position);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }

            // A null payload list tells the holder to do a full bind.
            viewHolder.bind((T) item, null, position);
        }
    }

    /**
     * payloads为空时按普通绑定处理
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position, List<Object> payloads) {
        BaseViewHolder<T> viewHolder = holder;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else if (payloads == null) {
            Intrinsics.checkNotNullParameter(null, "payloads");
            throw null;
        } else {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            itemView.setId(position);
            // Non-empty payloads go to the holder for a partial bind; an empty list falls back to
            // the full bind above.
            if (!payloads.isEmpty()) {
                List list = this.items;
                Object item;
                if (list != null) {
                    item = list.get(position);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                viewHolder.bind((T) item, payloads, position);
            } else {
                this.onBindViewHolder(viewHolder, position);
            }

        }
    }


    /**
     * 创建ViewHolder，并按需注册点击和长按监听
     */
    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            BaseViewHolder<T> viewHolder = this.createItemHolder(parent, viewType);
            // Listeners are checked when the holder is created, so holders created before a
            // listener is set never get a click handler.
            if (this.clickListener != null) {
                ItemClickListener itemClickListener = new ItemClickListener(this, viewHolder);
                viewHolder.itemView.setOnClickListener(itemClickListener);
            }

            if (this.longClickListener != null) {
                ItemLongClickListener itemLongClickListener = new ItemLongClickListener(this, viewHolder);
                viewHolder.itemView.setOnLongClickListener(itemLongClickListener);
            }

            return viewHolder;
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder<T> holder) {
        BaseViewHolder<T> viewHolder = holder;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
    }


    public final void setItem(T item, int position) {
        Object monitor = this.lock;
        synchronized (monitor) {
            try {
                if (this.items != null) {
                    List list = this.items;
                    // List.set throws IndexOutOfBoundsException for a position outside 0 to
                    // size-1, and no notification is sent.
                    list.set(position, item);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        if (this.notifyEnabled) {
            // Notifies one row with a null payload, so the change reaches the two-argument
            // onBindViewHolder above.
            this.notifyItemRangeChanged(position, 1, null);
        }

        String message = "insertAll notifyItemChanged " + position;
        if (message != null) {
            Log.d("RefreshLogUtils", message);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Removes the item at position and notifies its removal.
     */
    public final void removeAt(int position) {
        synchronized (this.lock) {
            // Indices after the removed item shift down by one; notifyItemRemoved lets
            // RecyclerView animate that shift.
            this.items.remove(position);
        }
        if (this.notifyEnabled) {
            this.notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 以位置作为条目id
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return (long) position;
    }

    public abstract BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType);

    public final List<T> getItems() {
        // Returns a copy, so changes to the result do not touch the adapter's list.
        return new ArrayList<>(this.items);
    }

    public final void addAll(Collection<? extends T> values) {

        synchronized (this.lock) {
            try {
                // Null or empty input leaves the list unchanged; actual is then 0, and
                // notifyItemRangeInserted is sent with a count of zero.
                if (values != null && !values.isEmpty()) {
                    List<T> list = this.items;
                    if (list != null) {
                        list.addAll(values);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        int actual;
        if (values != null) {
            actual = values.size();

        } else {
            actual = 0;
        }

        if (this.notifyEnabled) {
            int dataSize = this.getDataSize();
            // The new items sit at the end; for example, 5 items plus 3 added gives dataSize 8,
            // start 8-3=5, and rows 5 to 7 are reported inserted.
            int start = (dataSize - actual);
            notifyItemRangeInserted(start, actual);
        }

        String message = new StringBuilder("addAll notifyItemRangeInserted ")
                .append(this.getDataSize() - actual).
                append(",")
                .append(actual).toString();
        if (message != null) {
            Log.d("RefreshLogUtils", message);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void clear() {
        List list = this.items;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The size is taken before clearing so it can be logged afterwards.
        int size = list.size();
        Object monitor = this.lock;


        synchronized (monitor) {
            try {
                if (this.items != null) {
                    List current = this.items;
                    current.clear();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        if (this.notifyEnabled) {
            // The whole data set is redrawn rather than a removed range being reported.
            this.notifyDataSetChanged();
        }

        String message = "clear notifyItemRangeRemoved " + size;
        if (message != null) {
            Log.d("RefreshLogUtils", message);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final int getDataSize() {
        List list = this.items;
        if (list != null) {
            return list.size();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
