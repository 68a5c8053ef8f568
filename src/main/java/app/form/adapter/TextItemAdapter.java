/*
 * Shows rows that display only the value of a PersonalInformationElement in one text view; key,
 * hint and enable are not used. The holder keeps its view in an adapter field shared by all
 * holders and looks it up again on each bind.
 */
package app.form.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.form.model.PersonalInformationElement;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TextItemAdapter<T> extends BaseRecyclerAdapter<T> {

    public int layoutId;
    public MaterialTextView valueView;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        return new TextItemViewHolder<>(parent, layoutId);
    }


    public TextItemAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public final class TextItemViewHolder<T> extends BaseViewHolder<T> {


        /**
         * The view is stored on the adapter, so each new holder overwrites it; bind reads it
         * again from its own row.
         */
        public TextItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            valueView = findView(R.id.tv_field);
        }

        @Override
        public void bind(T model, List<?> params, int position) {
            // Re-read so the text goes to this row's view and not to the one another holder stored
            // last.
            valueView = findView(R.id.tv_field);
            if (model instanceof PersonalInformationElement) {
                // If the lookup gave null, nothing is set and the row stays as it was.
                if (null != valueView)
                    valueView.setText(((PersonalInformationElement) model).value);

            }
        }
    }
}
