package app.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

/**
 * Loads images into views through Glide. Every method does nothing when the context is null or is
 * a destroyed Activity, because Glide refuses requests for a destroyed Activity.
 */
public final class ImageLoader {
    public static ImageLoader instance;
    public final Context context;

    public ImageLoader(Context context, DefaultConstructorMarker marker) {
        this.context = context;
    }

    /**
     * A null target view is ignored. The path is passed to Glide as the model as it is.
     */
    public final void loadImage(String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        // Contexts that are not Activities, such as the Application, are always accepted.
        if (!(ctx instanceof Activity) || !((Activity) ctx).isDestroyed()) {
            RequestManager requestManager = Glide.with(this.context);
            Objects.requireNonNull(requestManager);
            RequestBuilder builder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            builder.model = path;
            // The model is set directly on the builder, so isModelSet must be true as well or the
            // request is treated as having no model.
            builder.isModelSet = true;

            builder.into(imageView);
        }
    }

    /**
     * Loads raw image bytes with a disk cache strategy, shared memory options and a fit-center
     * downsample applied, in that order, before into().
     */
    public final void loadImageBytes(byte[] imageBytes, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        if (!(ctx instanceof Activity) || !((Activity) ctx).isDestroyed()) {

            RequestManager requestManager = Glide.with(this.context);
            Objects.requireNonNull(requestManager);

            RequestBuilder builder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            builder.model = imageBytes;
            builder.isModelSet = true;
            // The cache strategy is applied only when the flag test fails, so options already on
            // the builder are not overwritten.
            RequestBuilder diskCachedBuilder = builder.f(4) ? builder : builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_5));
            RequestBuilder memoryCachedBuilder = diskCachedBuilder;
            if (!diskCachedBuilder.f(256)) {
                // shared options are created lazily once
                if (RequestOptions.C == null) {
                    RequestOptions memoryOptions = new RequestOptions().o(true);
                    memoryOptions.b();
                    RequestOptions.C = memoryOptions;
                }
                memoryCachedBuilder = diskCachedBuilder.apply(RequestOptions.C);
            }
            BaseRequestOptions options = memoryCachedBuilder.q(DownsampleStrategy.a_5, new FitCenter());
            options.A = true;
            ((RequestBuilder) options).into(imageView);
        }
    }

    /**
     * Cancels any pending load for the view and releases its resources. A null context skips this,
     * so the view keeps its image.
     */
    public final void clear(View view) {

        Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        if (!(ctx instanceof Activity) || !((Activity) ctx).isDestroyed()) {
            RequestManager requestManager = Glide.with(this.context);
            Objects.requireNonNull(requestManager);
            requestManager.l(new RequestManager.ClearTarget(view));
        }
    }
}
