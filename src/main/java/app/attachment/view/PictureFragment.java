/*
 * Shows one attachment, either from a file path or from raw bytes. initViews picks the source: a
 * non-empty picturePath is loaded through ImageLoader into the zoomable view. Otherwise
 * imageBytes, if set, is either loaded into the zoomable view or, in thumbnail mode, shown as a
 * plain image that opens the bytes through launchShowPdfFragment when tapped. imageBytes and
 * launchShowPdfFragment are set by the owner after construction, and onDestroyView hands the zoom
 * view to the loader to clear.
 */
package app.attachment.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.common.photoview.ZoomImageView;

import app.image.ImageLoader;
import app.ui.base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PictureFragment extends BaseFragment {
    /**
     * Used only when picturePath is empty; assign it before the view is created.
     */
    public byte[] imageBytes;
    public  ImageView imageView;
    /**
     * Needed only in thumbnail mode, when the plain image is tapped; PictureClickListener throws
     * if it is still null then.
     */
    public Function1<? super byte[], Unit> launchShowPdfFragment;
    public  ZoomImageView zoomImageView;
    public  int layoutResId;

    public PictureFragment(int layoutResId,String path, boolean showAsThumbnail) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        picturePath = path;

        this.showAsThumbnail = showAsThumbnail;
    }
    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * For byte input only, chooses between the tappable plain image (true) and the zoomable view
     * (false).
     */
    public  boolean showAsThumbnail;
    public String picturePath;


    @Override
    public final void initViews(View view) {
        this.zoomImageView = view != null ? (ZoomImageView) view.findViewById(R.id.pv_picture) : null;
        // The plain image view is found under the id pdfView in this layout.
        this.imageView = view != null ? (ImageView) view.findViewById(R.id.pdfView) : null;
        MaterialTextView materialTextView = view != null ? (MaterialTextView) view.findViewById(R.id.tv_quantityIndicator) : null;
        // TextUtils.isEmpty is true for null and "", so a non-empty path always takes precedence
        // over bytes.
        if (TextUtils.isEmpty(this.picturePath)) {
            byte[] bArr = this.imageBytes;
            if (bArr != null) {
                if (!this.showAsThumbnail) {
                    ImageView imageView = this.imageView;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    ZoomImageView zoomImageView = this.zoomImageView;
                    if (zoomImageView != null) {
                        zoomImageView.setVisibility(View.VISIBLE);
                    }
                    Context applicationContext = requireContext().getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "requireContext().applicationContext");
                    ImageLoader instance = ImageLoader.getInstance(applicationContext);
                    instance.loadImageBytes(bArr, this.zoomImageView);
                } else {
                    ImageView imageView2 = this.imageView;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    ZoomImageView zoomImageView2 = this.zoomImageView;
                    if (zoomImageView2 != null) {
                        zoomImageView2.setVisibility(View.GONE);
                    }
                    ImageView imageView3 = this.imageView;
                    if (imageView3 != null) {
                        // No image is loaded into the plain view on this branch; it only gets its
                        // visibility and the tap handler carrying the bytes.
                        imageView3.setOnClickListener(new PictureClickListener(this, bArr));
                    }
                }
            }
        } else {
            String str = this.picturePath;
            if (str != null) {
                Context applicationContext2 = requireContext().getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext2, "requireContext().applicationContext");
                ImageLoader instance2 = ImageLoader.getInstance(applicationContext2);
                // On the path branch, visibility is left as the layout defines it.
                instance2.loadImage(str, this.zoomImageView);
            } else {
                // isEmpty was false above, so the path is non-null and this throw is not reached
                // through this branch.
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Runs the superclass teardown, then releases the zoom view's image.
        super.onDestroyView();
        ZoomImageView zoomImageView = this.zoomImageView;
        if (zoomImageView != null) {
            Context applicationContext = requireContext().getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "requireContext().applicationContext");
            ImageLoader.getInstance(applicationContext).clear(zoomImageView);
        }
    }



}
