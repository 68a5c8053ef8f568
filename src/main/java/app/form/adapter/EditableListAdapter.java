/*
 * Shows a list of editable form rows, each a label and a text field, and keeps the text of every
 * row in values, indexed by adapter position. createItemHolder builds one holder per row view from
 * the layout id given at construction. bind fills the label, hint, enabled state and text from a
 * PersonalInformationElement and, for enabled fields, attaches a watcher that copies each edit
 * back into values. The label and input fields are shared by all holders and point at the views of
 * the holder bound last.
 */
package app.form.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.form.model.PersonalInformationElement;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EditableListAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Layout resource inflated for every row; set once in the constructor.
     */
    public int layoutId;
    public MaterialTextView label;
    public EditText input;
    /**
     * One entry per position bound so far; bind grows it and the watchers update it.
     */
    public List<String> values;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            // A null parent raises a NullPointerException here instead of creating a holder.
            throw null;
        }
        return new EditableListViewHolder<>(parent, layoutId);
    }


    public EditableListAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        values = new ArrayList<>();
    }

    public final class EditableListViewHolder<T> extends BaseViewHolder<T> {
        /**
         * The watcher this holder added last, kept so the next bind can remove it before adding a
         * new one.
         */
        private TextWatcher watcher;

        public EditableListViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(T model, List<?> params, int position) {
            label = findView(R.id.tv_field);
            input = findView(R.id.et_field);
            // One watcher per field: the one of this holder's previous bind goes first.
            if (null != input)
                input.removeTextChangedListener(watcher);
            if (model instanceof PersonalInformationElement) {
                if (null != input)
                    input.setHint(((PersonalInformationElement) model).hintText);
                if (null != label)
                    label.setText(((PersonalInformationElement) model).key);
                if (null != input)
                    input.setEnabled(((PersonalInformationElement) model).enable);
                // values holds each position's text: a row's value when first bound, then its
                // edits, which a rebind shows again.
                while (values.size() <= position)
                    values.add(((PersonalInformationElement) items.get(values.size())).value);
                if (null != input)
                    input.setText(values.get(position));
                // Disabled fields get no watcher, so their entry in values keeps the text set
                // above.
                if (null != input && input.isEnabled()) {
                    if (null != input)
                        input.addTextChangedListener(watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // position is captured from this bind, so edits land in the entry
                                // of the row this holder was bound to last.
                                if (values != null)
                                    values.set(position, String.valueOf(s));
                            }
                        });
                }

            }
        }
    }
}
