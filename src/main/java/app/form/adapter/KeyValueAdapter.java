/*
 * Shows read-only rows pairing a key text with a value text, both taken from
 * PersonalInformationElement models. Each holder finds its two views when created and again on
 * bind, keeping them in adapter fields shared by all holders. bind sets both texts only for
 * PersonalInformationElement models and skips a view the lookup did not find.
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

public final class KeyValueAdapter<T> extends BaseRecyclerAdapter<T> {

    public int layoutId;
    public MaterialTextView keyView;
    public MaterialTextView valueView;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        return new KeyValueViewHolder<>(parent, layoutId);
    }


    public KeyValueAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public final class KeyValueViewHolder<T> extends BaseViewHolder<T> {

        /**
         * The views are stored on the adapter, so each new holder overwrites them; bind reads
         * them again from its own row.
         */
        public KeyValueViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            keyView = findView(R.id.tv_field_key);
            valueView = findView(R.id.tv_field);
        }

        @Override
        public void bind(T model, List<?> params, int position) {
            // Looked up again because the adapter fields may point at another holder's row.
            keyView = findView(R.id.tv_field_key);
            valueView = findView(R.id.tv_field);
            if (model instanceof PersonalInformationElement) {
                if (null != keyView)
                    keyView.setText(((PersonalInformationElement) model).key);
                if (null != valueView)
                    valueView.setText(((PersonalInformationElement) model).value);
            }
        }
    }
}
