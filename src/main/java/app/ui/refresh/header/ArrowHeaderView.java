/*
 * Provides the shared behaviour of a pull-to-refresh header on SmartRefreshLayout's
 * SimpleComponent. It holds a title, an arrow view and a progress view with their
 * ColoredDrawables. It shows and spins the progress view on release or start, and stops and hides
 * it on finish. onMeasure derives default padding and a minimum content height, and
 * setPrimaryColors pushes the background color to the kernel and the accent color into the text
 * and drawables. titleText and progressView are dereferenced without null checks, so they must be
 * assigned before these callbacks run.
 */
package app.ui.refresh.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.refresh.drawable.ColoredDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public abstract class ArrowHeaderView<T> extends SimpleComponent implements RefreshHeader
{
    /**
     * Value handed back to the layout by every onFinish call. The default is 500.
     */
    public int finishDuration = 500;
    public TextView titleText;
    public ImageView arrowView;
    public ImageView progressView;
    public ColoredDrawable arrowDrawable;
    public ColoredDrawable progressDrawable;
    /**
     * setPrimaryColors skips a color while the matching flag is true. Only setAccentColor or the
     * setMSet setters leave a flag true.
     */
    public boolean primaryColorSet;
    public boolean accentColorSet;
    public RefreshKernel refreshKernel;
    public int backgroundColor;
    /**
     * These are fallback vertical paddings. While minHeightOfContent is 0, onMeasure overwrites
     * both from the view's real padding and uses 20dp for a side that is 0.
     */
    public int topPadding = 20;
    public int bottomPadding = 20;
    /**
     * 0 means not yet measured. onMeasure recomputes padding while the value is 0, then records
     * the tallest child's measured height here, which stops those recomputations.
     */
    public int minHeightOfContent;

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight)
    {
        this.refreshKernel = kernel;
        // A background color stored before the kernel existed is sent to the kernel here.
        kernel.requestDrawBackgroundFor(this, this.backgroundColor);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight)
    {
        View progress = this.progressView;
        // A second call while the progress view is already visible does nothing, so release
        // followed by start does not restart the spin.
        if (progress.getVisibility() != View.VISIBLE)
        {
            progress.setVisibility(View.VISIBLE);
            Drawable drawable = this.progressView.getDrawable();
            if (drawable instanceof Animatable)
            {
                ((Animatable)drawable).start();
            }
            else
            {
                // Fallback for a non-animatable drawable: 36000 degrees over 100000 ms is 100
                // turns, about one per second, until onFinish resets it.
                ViewPropertyAnimator animator = progress.animate().rotation(36000.0F);
                animator.setDuration(100000L);
            }
        }

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success)
    {
        ImageView progressView = this.progressView;
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable)
        {
            if (((Animatable)drawable).isRunning())
            {
                ((Animatable)drawable).stop();
            }
        }
        else
        {
            // A zero-duration rotation to 0 replaces the running spin and leaves the view at rest
            // for the next start.
            ViewPropertyAnimator animator = progressView.animate().rotation(0.0F);
            animator.setDuration(0L);
        }

        // GONE lets the visibility guard in onStartAnimator pass on the next refresh.
        progressView.setVisibility(View.GONE);
        return this.finishDuration;
    }

    public final boolean getMSetAccentColor()
    {
        return this.accentColorSet;
    }

    public final void setMSetAccentColor(boolean accentColorSet)
    {
        this.accentColorSet = accentColorSet;
    }

    public final boolean getMSetPrimaryColor()
    {
        return this.primaryColorSet;
    }

    public final void setMSetPrimaryColor(boolean primaryColorSet)
    {
        this.primaryColorSet = primaryColorSet;
    }

    public final RefreshKernel getMRefreshKernel()
    {
        return this.refreshKernel;
    }

    public final void setMRefreshKernel(RefreshKernel refreshKernel)
    {
        this.refreshKernel = refreshKernel;
    }

    public final int getMBackgroundColor()
    {
        return this.backgroundColor;
    }

    public final void setMBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public final int getMPaddingTop()
    {
        return this.topPadding;
    }

    public final void setMPaddingTop(int topPadding)
    {
        this.topPadding = topPadding;
    }

    public final int getMPaddingBottom()
    {
        return this.bottomPadding;
    }

    public final void setMPaddingBottom(int bottomPadding)
    {
        this.bottomPadding = bottomPadding;
    }

    public final int getMMinHeightOfContent()
    {
        return this.minHeightOfContent;
    }

    public final void setMMinHeightOfContent(int minHeightOfContent)
    {
        this.minHeightOfContent = minHeightOfContent;
    }

    public final TextView getMTitleText()
    {
        return this.titleText;
    }

    public final void setMTitleText(TextView titleText)
    {
        this.titleText = titleText;
    }

    public final ImageView getMArrowView()
    {
        return this.arrowView;
    }

    public final void setMArrowView(ImageView arrowView)
    {
        this.arrowView = arrowView;
    }

    public final ImageView getMProgressView()
    {
        return this.progressView;
    }

    public final void setMProgressView(ImageView progressView)
    {
        this.progressView = progressView;
    }

    public final ColoredDrawable getMArrowDrawable()
    {
        return this.arrowDrawable;
    }

    public final void setMArrowDrawable(ColoredDrawable arrowDrawable)
    {
        this.arrowDrawable = arrowDrawable;
    }

    public final ColoredDrawable getMProgressDrawable()
    {
        return this.progressDrawable;
    }

    public final void setMProgressDrawable(ColoredDrawable progressDrawable)
    {
        this.progressDrawable = progressDrawable;
    }

    public final int getMFinishDuration()
    {
        return this.finishDuration;
    }

    public final void setMFinishDuration(int finishDuration) {
        this.finishDuration = finishDuration;
    }

    /**
     * The layout's spinner style is set to Translate, the library's default.
     */
    public ArrowHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight)
    {
        this.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        ImageView localArrowView = this.arrowView;
        ImageView localProgressView = this.progressView;

        // Cancels the arrow and progress animations, and stops a running animatable drawable, when
        // the header leaves the window.
        localArrowView.animate().cancel();
        localProgressView.animate().cancel();

        Drawable drawable = this.progressView.getDrawable();
        if (drawable instanceof Animatable)
        {
            if (((Animatable)drawable).isRunning())
            {
                ((Animatable)drawable).stop();
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int thisGroup;
        // Until a content height is recorded, this reads the real padding and replaces a zero top
        // or bottom with 20dp, keeping left and right. For example, top 0 and bottom 12 become
        // 20dp and 12. clipToPadding false lets children draw into the padding.
        if (this.minHeightOfContent == 0)
        {
            this.topPadding = this.getPaddingTop();
            this.bottomPadding = this.getPaddingBottom();
            if (this.topPadding == 0 || this.bottomPadding == 0)
            {
                thisGroup = this.getPaddingLeft();
                int headerContent = this.getPaddingRight();
                this.topPadding = this.topPadding == 0 ? SmartUtil.dp2px(20.0F) : this.topPadding;
                this.bottomPadding = this.bottomPadding == 0 ? SmartUtil.dp2px(20.0F) : this.bottomPadding;
                this.setPadding(thisGroup, this.topPadding, headerContent, this.bottomPadding);
            }

            this.setClipToPadding(false);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an EXACTLY height, vertical padding drops to 0 when the size is at least
        // minHeightOfContent. Any other mode restores the stored paddings.
        if (heightMode == MeasureSpec.EXACTLY)
        {
            heightMode = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode < this.minHeightOfContent)
            {
                heightMode = (heightMode - this.minHeightOfContent) / 2;
                this.setPadding(this.getPaddingLeft(), heightMode, this.getPaddingRight(), heightMode);
            }
            else
            {
                this.setPadding(this.getPaddingLeft(), 0, this.getPaddingRight(), 0);
            }
        }
        else
        {
            this.setPadding(this.getPaddingLeft(), this.topPadding, this.getPaddingRight(), this.bottomPadding);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After super.onMeasure, the tallest measured child becomes minHeightOfContent, so
        // children of 40 and 56 px set it to 56. If every child measures 0, it stays 0 and padding
        // is recomputed on the next pass.
        if (this.minHeightOfContent == 0)
        {
            int childCount = this.getChildCount();

            for(int i = 0 ; i < childCount ; i++)
            {
                View it = this.getChildAt(i);
                thisGroup = it.getMeasuredHeight();
                if (this.minHeightOfContent < thisGroup)
                {
                    this.minHeightOfContent = thisGroup;
                }
            }
        }

    }

    /**
     * Marks the accent as set, recolors the title, and recolors the arrow and progress drawables
     * through their shared paint, skipping a null drawable. Returns this cast to T.
     */
    public T setAccentColor(int accentColor)
    {
        this.accentColorSet = true;
        this.titleText.setTextColor(accentColor);
        if (this.arrowDrawable != null)
        {
            this.arrowDrawable.paint.setColor(accentColor);
            this.arrowView.invalidateDrawable(this.arrowDrawable);
        }

        if (this.progressDrawable != null)
        {
            this.progressDrawable.paint.setColor(accentColor);
            this.progressView.invalidateDrawable(this.progressDrawable);
        }

        return (T)this;
    }

    @Override
    public void setPrimaryColors(int... colors)
    {
        // An empty array is ignored. colors[0] becomes the background unless the background is a
        // BitmapDrawable or primaryColorSet is true. colors[1], if present, becomes the accent
        // unless accentColorSet is true.
        if (colors.length != 0)
        {
            if (!(this.getBackground() instanceof BitmapDrawable) && !this.primaryColorSet) {
                int primaryColor = colors[0];
                this.primaryColorSet = true;
                this.backgroundColor = primaryColor;
                RefreshKernel kernel = this.refreshKernel;
                // Before onInitialized the kernel is null, so the color is only stored here and
                // onInitialized sends it later.
                if (kernel != null)
                {
                    kernel.requestDrawBackgroundFor(this, primaryColor);
                }
                this.primaryColorSet = false;
            }

            if (!this.accentColorSet)
            {
                if (colors.length > 1)
                {
                    this.setAccentColor(colors[1]);
                }

                // The flag is set back to false after the inner setAccentColor call, so only a
                // direct setAccentColor call makes later calls here skip the accent.
                this.accentColorSet = false;
            }
        }

    }
}
