/*
 * Shows a login-style form of text rows, each with a label, an input and an optional action text,
 * and records what the user types in values by position. mode, fixed at construction, picks how
 * rows 0 to 2 are set up. Mode 0 gives a phone field, a number field and another phone field; mode
 * 1 gives three password fields; any other mode leaves them plain text. A click on the action text
 * is passed to holderCallback with the row position. Holders write their views into the shared
 * label, input and actionText fields, so those point at the row created or bound last.
 */
package app.form.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;
import app.ui.login.model.LoginElement;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FieldAdapter<T> extends BaseRecyclerAdapter<T> {

    public int layoutId;
    public TextView label;
    public EditText input;
    public MaterialTextView actionText;
    /**
     * Four slots, one per position; a slot stays null until its field is edited.
     */
    public String[] values;
    /**
     * Read in bind: 0 and 1 select the input setups below, and any other value keeps plain text
     * with no filter set there.
     */
    public int mode;

        @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Each holder gets the same layout id; a null parent throws above instead.
        return new FieldViewHolder<>(parent, layoutId);
    }


    public FieldAdapter(Context context, int layoutId,int mode) {
        super(context);
        this.layoutId = layoutId;
        values = new String[4];
        this.mode=mode;
    }

    public final class FieldViewHolder<T> extends BaseViewHolder<T> {

        private TextWatcher watcher;

        /**
         * The views are stored on the adapter, not the holder, so each new holder overwrites them;
         * bind reads them again from its own row.
         */
        public FieldViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            label = findView(R.id.tv_field);
            actionText = findView(R.id.im_field);
            input = findView(R.id.et_field);
        }

        @Override
        public void bind(T model, List<?> params, int position) {
            // Re-reads the views from this row's itemView so bind writes to this row, since the
            // adapter-level fields may belong to another row.
            label = itemView.findViewById(R.id.tv_field);
            input = itemView.findViewById(R.id.et_field);
            actionText = itemView.findViewById(R.id.im_field);
            if (model instanceof LoginElement) {
                label.setText(((LoginElement) model).key);
                input.setHint(((LoginElement) model).hintText);
                // The action text is shown only on the row whose key equals the verifyCode string.
                // Other rows use GONE so that it takes no space.
                actionText.setVisibility(Intrinsics.areEqual(((LoginElement) model).key, getContext().getString(R.string.verifyCode)) ? View.VISIBLE : View.GONE
                );
                // The listener captures this bind's position and forwards it with the clicked
                // view, but only when holderCallback is set.
                actionText.setOnClickListener(v ->{if (FieldAdapter.this.holderCallback != null) FieldAdapter.this.holderCallback.onItemClick(v, position);});
                // Input type and length limit depend on the row and the form mode
                int type = InputType.TYPE_CLASS_TEXT;
                switch (position) {
                    case 0:
                        if (FieldAdapter.this.mode ==0){
                            type = InputType.TYPE_CLASS_PHONE;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        }else if(FieldAdapter.this.mode ==1){
                            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        break;
                    case 1:
                        if (FieldAdapter.this.mode ==0){
                            type = InputType.TYPE_CLASS_NUMBER;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        }else if(FieldAdapter.this.mode ==1){
                            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        break;
                    case 2:
                        if (FieldAdapter.this.mode ==0){
                            type = InputType.TYPE_CLASS_PHONE;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        }else if(FieldAdapter.this.mode ==1){
                            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        break;
                    default:
                        break;
                }
                // The filters set above limit the length, while the type picks the keyboard and,
                // for the password variation, masks the text.
                input.setInputType(type);
                // One watcher per field: the one of this holder's previous bind goes first.
                input.removeTextChangedListener(watcher);
                input.addTextChangedListener(watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (values != null)
                            values[position] = String.valueOf(s);
                    }
                });
            }
        }
    }
}
