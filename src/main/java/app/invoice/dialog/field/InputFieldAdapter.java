/*
 * Binds a list of editable form rows to a RecyclerView and keeps each row's text in values,
 * indexed by position. On each bind, a holder fills the title, hint and enabled state from a
 * PersonalInformationElement and restores the text kept for its position. On enabled rows it then
 * attaches a watcher that writes edits back into values. values grows as positions are bound, from
 * the items' own value fields, so typed text survives view recycling. titleView and editField are
 * adapter-wide fields that each new holder and each bind overwrite.
 */
package app.invoice.dialog.field;

import app.form.model.PersonalInformationElement;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入字段列表适配器
 */
public final class InputFieldAdapter<T> extends BaseRecyclerAdapter<T> {
    public int layoutId;
    /**
     * Entry i starts as item i's value and is replaced by the text typed into that row.
     */
    public List<String> values;
    /**
     * The views of the holder being bound: each bind reads them from its own holder first.
     */
    public MaterialTextView titleView;
    public EditText editField;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, the one passed to the constructor.
        return new InputFieldViewHolder<>(parent, this.layoutId);
    }

    public InputFieldAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        values = new ArrayList<>();
    }

    public final class InputFieldViewHolder<T> extends BaseViewHolder<T> {
        /**
         * The watcher this holder last attached, kept so the next bind can detach it before adding
         * a new one.
         */
        private TextWatcher watcher;

        @Override
        public void bind(T data, List<? extends Object> payloads, final int position) {
            titleView = this.findView(R.id.tv_field);
            editField = this.findView(R.id.et_field);
            if (editField != null) {
                // One watcher per field: the one of this holder's previous bind goes first.
                editField.removeTextChangedListener(watcher);
            }
            if (data instanceof PersonalInformationElement) {
                if (editField != null) {
                    editField.setHint(((PersonalInformationElement) data).hintText);
                }
                if (titleView != null) {
                    titleView.setText(((PersonalInformationElement) data).key);
                }
                if (editField != null) {
                    editField.setEnabled(((PersonalInformationElement) data).enable);
                }
                // values holds each position's text: a row's value when first bound, then its
                // edits, which a rebind shows again.
                while (values.size() <= position) {
                    // Example: if position 3 is bound first while values is empty, items 0 to 3
                    // are copied in before index 3 is read. Every item up to the position must be
                    // a PersonalInformationElement, or the cast fails.
                    values.add(((PersonalInformationElement) items.get(values.size())).value);
                }
                String value = values.get(position);
                if (editField != null) {
                    // No watcher is attached at this point, so restoring the text does not write
                    // it back into values.
                    editField.setText(value);
                }
                if (editField != null) {
                    if (editField.isEnabled()) {
                        if (editField != null) {
                            // 第二项使用带小数的数字键盘，其余为普通文本
                            editField.setInputType(position == 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT);
                        }
                        if (editField != null) {
                            // Added only on enabled rows and only after setText, so just the
                            // user's later edits reach values.
                            editField.addTextChangedListener(watcher = new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (values != null) {
                                        // The captured position is the one from this bind.
                                        values.set(position, String.valueOf(s));
                                    }
                                }

                            });
                        }
                    }
                }
            }
        }

        /**
         * Also points the adapter-wide titleView and editField at this new holder's views; bind
         * reads them again from its own holder before using them.
         */
        public InputFieldViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            InputFieldAdapter.this.titleView = this.findView(R.id.tv_field);
            InputFieldAdapter.this.editField = this.findView(R.id.et_field);
        }
    }
}
