/*
 * Shows attachment elements in a recycler list with one layout for every row. Each row shows the
 * annexType label followed by the element's invoice type description. It uses a highlight
 * background when its position equals selectedPosition, and a checkbox that mirrors the element's
 * selected flag and writes changes back to it. The selection lives in the data items, not in the
 * holders.
 */
package app.invoice.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.ui.main.model.getAnnex.AnnexElement;

import java.util.List;

/**
 * 发票附件列表
 */
public final class AnnexListAdapter<T extends Object> extends BaseRecyclerAdapter<T> {

    public int layoutId;
    public Context context;
    /**
     * Defaults to 0, so the first row is highlighted until this is set; assigning the field alone
     * does not redraw any row.
     */
    public int selectedPosition;

    public AnnexListAdapter(Context c,  int layoutId){
        super(c);
        this.layoutId = layoutId;
        this.context = c;
    }

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the layout id given to the constructor; viewType is ignored.
        return new AnnexViewHolder<>(parent, this.layoutId);
    }





    public final class AnnexViewHolder<T extends Object> extends BaseViewHolder<T> {

        public MaterialTextView descriptionView;
        public AppCompatCheckBox statusCheckBox;

        @Override
        public void bind(T data, List<? extends Object> payloads, int position) {

            // Items that are not AnnexElement leave the row as the recycled holder last drew it.
            if (data instanceof AnnexElement) {

                View itemView = this.itemView;

                Drawable selectBg;
                if (AnnexListAdapter.this.selectedPosition == position){
                    // Both branches set a background, so a recycled row never keeps the highlight
                    // of its earlier position.
                    selectBg = AnnexListAdapter.this.context.getDrawable(R.color.bg_btn_commit_alpha);
                }else {
                    selectBg = AnnexListAdapter.this.context.getDrawable(R.color.white);
                }

                itemView.setBackground(selectBg);

                // The null checks cover layouts that lack these views, where findView's result is
                // null.
                if (descriptionView != null)
                    this.descriptionView.setText(AnnexListAdapter.this.context.getString(R.string.annexType) + ((AnnexElement) data).getInvoiceTypeDescription());

                // The listener is replaced before the checked state is set, so this call fires
                // this row's listener only, never the one of the row the holder showed before.
                if (statusCheckBox != null)
                    statusCheckBox.setOnCheckedChangeListener(new AnnexCheckedListener(data));

                if (statusCheckBox != null)
                    this.statusCheckBox.setChecked(((AnnexElement) data).getSelected());
            }
        }

        public AnnexViewHolder (ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            this.descriptionView = (MaterialTextView) this.findView(R.id.tv_invoiceType_description);
            this.statusCheckBox = (AppCompatCheckBox) this.findView(R.id.cb_status);
        }

        public final class AnnexCheckedListener implements CompoundButton.OnCheckedChangeListener {
            public final Object annex;

            public AnnexCheckedListener(Object annex) {
                super();
                this.annex = annex;
            }

            /**
             * Writes into the bound element, so the checked state survives the holder being
             * recycled and bound again.
             */
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                ((AnnexElement)this.annex).setSelected(isChecked);
            }
        }
    }


}
