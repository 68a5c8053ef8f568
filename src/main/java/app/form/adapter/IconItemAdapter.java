/*
 * Shows a list of menu rows, each an icon drawn as a background plus a text, built from
 * PersonalCenterElement models. The holder looks up its two views when created and again on each
 * bind, storing them in adapter fields shared by all holders. bind fills them only for
 * PersonalCenterElement models and skips a view the lookup did not find.
 */
package app.form.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.form.model.PersonalCenterElement;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IconItemAdapter<T> extends BaseRecyclerAdapter<T> {

    public int layoutId;
    public ImageView iconView;
    /**
     * Kept to resolve drawable ids in bind; the same context is also passed to the base adapter.
     */
    public Context context;
    public MaterialTextView personalItemView;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        return new IconItemViewHolder<>(parent, layoutId);
    }


    public IconItemAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
    }

    public final class IconItemViewHolder<T> extends BaseViewHolder<T> {

        /**
         * The views are stored on the adapter, so each new holder overwrites them; bind reads
         * them again from its own row.
         */
        public IconItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            iconView = findView(R.id.iv_icon_1);
            personalItemView = findView(R.id.tv_personal_item);
        }

        @Override
        public void bind(T model, List<?> params, int position) {
            iconView = findView(R.id.iv_icon_1);
            personalItemView = findView(R.id.tv_personal_item);
            // Models of other types leave the views unchanged.
            if (model instanceof PersonalCenterElement) {
                if (null != iconView)
                    iconView.setBackground(context.getDrawable(((PersonalCenterElement) model).iconDrawable));
                if (null != personalItemView)
                    personalItemView.setText(((PersonalCenterElement) model).personalCenterItem);
            }
        }
    }
}
