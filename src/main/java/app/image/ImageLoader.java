package app.image;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads images into views through Glide. Every method does nothing when the context is null or is
 * a destroyed Activity, because Glide refuses requests for a destroyed Activity.
 */
public final class ImageLoader {
    public static ImageLoader instance;
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The loader is created lazily with a double check under the class lock, so concurrent
     * callers build only one instance.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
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
            Glide.with(this.context).load(path).into(imageView);
        }
    }

    /**
     * Loads raw image bytes with a fit-center downsample.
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

            // Bytes load with no disk cache and skip the memory cache unless set otherwise.
            Glide.with(this.context).load(imageBytes).fitCenter().into(imageView);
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
            Glide.with(this.context).clear(view);
        }
    }
}
