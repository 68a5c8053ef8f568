/*
 * Binds ReimbursementModel rows to one input field each and sends typed text back into the
 * presenter's entry list. Rows 0 and 1 act as tap-only pickers: they show an icon, take no touch
 * focus and report taps through holderCallback with the row position. Other rows take typing, and
 * the holder's single watcher writes each edit to the entry at the holder's current position.
 * Edits are stored only while dataSource is set. editField is an adapter-wide field that each bind
 * overwrites.
 */
package app.invoice.dialog.item;

import app.invoice.form.InvoiceFormPresenter;
import app.model.reimbursement.ReimbursementModel;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;
import app.ui.listener.OnItemClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvora.invoice.manager.R;

import java.util.List;

public final class ItemAdapter<T> extends BaseRecyclerAdapter<T> {
   public EditText editField;
   public int layoutId;
   /**
    * Supplies the entry list the watcher writes to; while it is null, typed text is not stored.
    */
   public InvoiceFormPresenter dataSource;

   @Override
   public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
      return new ItemViewHolder<>(parent, this.layoutId);
   }

   public ItemAdapter(Context context, int layoutId) {
      super(context);
      this.layoutId = layoutId;
   }

   public final class ItemViewHolder<T> extends BaseViewHolder<T> {
      /**
       * Made once per holder in the constructor, so the add and remove calls across binds refer to
       * the same watcher object.
       */
      public TextWatcher textWatcher;

      @Override
      public void bind(T data, List<? extends Object> payloads, final int position) {
         if (data instanceof ReimbursementModel) {
            ItemAdapter.this.editField = this.findView(R.id.et_field);
            if (editField != null) {
               // Holders are reused, so a picker click handler left from an earlier bind is
               // cleared first.
               editField.setOnClickListener(null);
            }
            // 前两项点击选择，其余项直接输入
            if (position != 0 && position != 1) {
               if (editField != null) {
                  // Removes the picker icon that a reused holder may still show.
                  editField.setCompoundDrawables(null, null, null, null);
               }
               if (editField != null) {
                  editField.setFocusableInTouchMode(true);
               }
               if (editField != null) {
                  editField.setHint(((ReimbursementModel) data).key);
               }
               if (editField != null) {
                  editField.addTextChangedListener(this.textWatcher);
               }
            } else {
               Drawable drawables = this.getContext().getResources().getDrawable(R.mipmap.tab_icon);
               // With left -20, top 0, right 40 and bottom 50, the icon is drawn 60 pixels wide
               // and 50 high; setCompoundDrawables uses the bounds already set on the drawable.
               drawables.setBounds(-20, 0, 40, 50);
               if (editField != null) {
                  editField.setCompoundDrawables(null, null, drawables, null);
               }
               if (editField != null) {
                  // Without touch focus, a tap fires the click listener instead of first focusing
                  // the field.
                  editField.setFocusableInTouchMode(false);
               }
               if (editField != null) {
                  editField.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View it) {
                        OnItemClickListener itemClickListener = ItemAdapter.this.holderCallback;
                        if (itemClickListener != null) {
                           // Reports the position captured at this bind.
                           itemClickListener.onItemClick(it, position);
                        }

                     }
                  });
               }
               if (editField != null) {
                  // Detached before the setText below, so a picker row's shown value is not
                  // written back as an edit.
                  editField.removeTextChangedListener(this.textWatcher);
               }
            }
            if (editField != null) {
               // On typing rows the watcher is already attached here, so this setText also writes
               // the model's value into the entry at the holder's position.
               editField.setText(((ReimbursementModel) data).value);
            }
         }

      }

      public ItemViewHolder(ViewGroup parent, int layoutId) {
         super(parent, layoutId);
         this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               InvoiceFormPresenter presenter = ItemAdapter.this.dataSource;
               if (presenter != null) {
                  List<ReimbursementModel> entries = presenter.getEntries();
                  // getAdapterPosition gives -1 (NO_POSITION) while the adapter's data is being
                  // updated; the layout position is used then. Either index must fall inside the
                  // list from getEntries.
                  int bindPosition = ItemViewHolder.this.getAdapterPosition();
                  entries.get(bindPosition == -1 ? ItemViewHolder.this.getLayoutPosition() : bindPosition).value = String.valueOf(s);
               }
            }
         };
      }
   }
}
