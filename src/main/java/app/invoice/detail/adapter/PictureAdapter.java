/*
 * Shows a list of images: each item is a String that its row hands to the ImageLoader instance to
 * load into the row's ImageView, all rows sharing one layout.
 */
package app.invoice.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import com.velvora.invoice.manager.R;

import java.util.List;

public final class PictureAdapter<T extends Object> extends BaseRecyclerAdapter<T>{

    public int layoutId;
    public Context context;

    public PictureAdapter(Context context, int layoutId){
        super(context);
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder<>(parent, this.layoutId);
    }

    public final class PictureViewHolder<T extends Object> extends BaseViewHolder<T> {

        public ImageView pictureView;

        @Override
        public void bind(T data, List<? extends Object> payloads, int position) {

            // Non-String items load nothing, so the view keeps whatever image the recycled holder
            // showed before.
            if (data instanceof String){
                // The loader instance is fetched with the application context rather than the
                // adapter's own context.
                Context acontext = PictureAdapter.this.context.getApplicationContext();
                ImageLoader loader = ImageLoader.getInstance(acontext);
                loader.loadImage((String)data, this.pictureView);
            }

        }

        public PictureViewHolder(ViewGroup parent, int layoutId){
            super(parent, layoutId);
            this.pictureView = (ImageView)this.findView(R.id.iv_reimbursement_picture);
        }

    }

}
