/*
 * An image view that fits its drawable into the view once layout gives it a size, then lets the
 * user pinch-zoom and drag it, all through one shared Matrix that is assigned as the image matrix
 * after each change. onGlobalLayout sets the starting fit and the min, mid and max scale bounds;
 * onTouch hands each event first to a gesture detector, then to the scale detector, whose onScale
 * clamps the factor, and finally pans the image itself when it overflows the view. ZoomAnimator
 * steps the scale toward a target by reposting itself while isAnimating stays true. centerImage
 * pins overflowing edges to the view and centres anything smaller.
 */
package com.rallarex.common.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.gesture.ZoomGestureListener
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The view registers itself as its own touch and scale listener in init, and as a global-layout
 * listener only while attached to a window.
 */
class ZoomImageView(context : Context?, attrs : AttributeSet?) : AppCompatImageView(context!!, attrs, 0), ViewTreeObserver.OnGlobalLayoutListener,
    View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    //初始化
    var initialized= false

    //初始缩放值
    var minScale = 0f
    /**
     * maxScale and midScale are always 4 and 2 times minScale, set together in onGlobalLayout, and
     * all three stay 0 until then.
     */
    var maxScale = 0f
    var midScale = 0f

    /**
     * 触发图像移动的距离阈值
     */
    var touchSlop = 0

    /**
     * 手指在屏幕上，最后一次移动到的x坐标
     */
    var lastTouchX = 0f
    /**
     * Together with lastTouchX this holds the average of all pointer positions, not one finger,
     * and is re-based whenever the pointer count changes.
     */
    var lastTouchY = 0f

    /**
     * 是否可以水平拖动
     */
    var canDragHorizontal = false
    /**
     * Both drag flags are set true at the start of each move over an overflowing image, then
     * cleared for any axis where the image is smaller than the view, and they gate the edge
     * correction.
     */
    var canDragVertical = false

    // 标记是否正在拖动，以及上次的触摸点数量
    var isDragging= false
    /**
     * Comparing this with each event's pointer count makes adding or lifting a finger re-base the
     * last point instead of producing a jump.
     */
    var lastPointerCount= 0

    //标记缩放动画是否在进行
    var isAnimating= false

    /**
     * 用于放大和平移
     */
    var zoomMatrix: Matrix? = Matrix()

    /**
     *----------------- 用于放大功能-------------------
     */
    var gestureDetector : GestureDetector? = null

    var scaleDetector : ScaleGestureDetector? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the listener is held only while the
        // view is attached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * 获取当前图片的缩放值
     */
    val scale: Float
        get()= FloatArray(9).let {
            zoomMatrix!!.getValues(it)
            // Only the X scale is read; every postScale in this class uses the same factor on both
            // axes, so X stands for the whole zoom.
            it[android.graphics.Matrix.MSCALE_X]
        }

    /**
     * 获取图片在控件中的显示区域
     */
    val rectF: RectF
        get() {
            val matrix= zoomMatrix
            val rectF= RectF()
            drawable?.let {
                rectF.set(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
                // The drawable's intrinsic bounds mapped through the matrix give its on-screen
                // rectangle; with no drawable the result is an empty rectangle at the origin.
                matrix!!.mapRect(rectF)
            }
            return rectF
        }

    /**
     * 初始化图像，完成后修改 initialized
     */
    override fun onGlobalLayout() {

        // Global layout fires repeatedly; the flag makes the fit-to-view matrix apply once, and a
        // missing drawable or a view without size yet leaves it unset so a later layout retries.
        if (!initialized) {

            val width= width
            val height= height
            if (width == 0 || height == 0) return

            // 获取图片信息
            val d= drawable ?: return
            val iw= d.intrinsicWidth
            val ih= d.intrinsicHeight

            // Scale stays 1 when one side matches exactly and the other is smaller, e.g. iw ==
            // width with ih < height matches none of the branches below.
            var scale= 1f

            // 当宽度大于屏幕宽度，高度小于屏幕高度，将其缩放至宽度与屏幕宽度对其，高度等比放大
            if (iw > width && ih <= height) {
                scale = width * 1.0f / iw
            }

            // 当高度大于屏幕高度， 宽度小于屏幕宽度，将其缩放至高度与屏幕高度对齐，宽度等比放大
            if (ih > height && iw <= width) {
                scale = height * 1.0f / ih
            }

            // 宽和高都大于或都小于屏幕宽和高
            if (ih > height && iw > width || ih < height && iw < width) {
                // Example: a 2000x1000 image in a 1000x800 view gives min(0.8, 0.5) = 0.5, while a
                // 200x100 image in the same view gives min(8, 5) = 5, so small images are
                // enlarged.
                scale = min(height * 1.0f / ih, width * 1.0f / iw)
            }

            // 设置缩放的大小
            this.minScale = scale
            this.maxScale= 4 * minScale
            this.midScale= 2 * minScale

            // 设置平移的大小
            val dx= width / 2 - iw / 2
            val dy= height / 2 - ih / 2
            zoomMatrix!!.postTranslate(dx.toFloat(), dy.toFloat())
            zoomMatrix!!.postScale(minScale, minScale, (width shr 1).toFloat(), (height shr 1).toFloat())

            this.imageMatrix= zoomMatrix

            initialized= true
        }
    }



    /**
     * 逐步缩放到目标值的动画
     */
    inner class ZoomAnimator(
            val targetScale: Float,
            val focusX : Float,
            val focusY : Float
    ) : Runnable {

        /**
         * When the current scale already equals the target this stays 0, and run goes straight to
         * the finishing branch, which applies a factor of 1 and clears isAnimating.
         */
        var stepScale= 0f

        init {
            val currentScale= scale
            if (currentScale < targetScale) {
                stepScale = 1.1f // 放大
            }
            if (currentScale > targetScale) {
                stepScale = 0.6f // 缩小
            }
        }

        override fun run() {
            // Clearing isAnimating from elsewhere stops the animation at its next run, because
            // this return skips the repost.
            if (!isAnimating) {
                return
            }

            val currentScale= scale
            // Example: from 1.0 toward 2.0, seven 1.1 steps reach about 1.95 and the eighth
            // overshoots to about 2.14; the next run then takes the else branch and multiplies by
            // 2.0 / 2.14 to land on 2.0.
            if (stepScale > 1f && currentScale < targetScale || stepScale < 1f && currentScale > targetScale) {

                // 达到目标之前，需要再次执行缩放
                zoomMatrix!!.postScale(stepScale, stepScale, focusX, focusY)

                centerImage()

                imageMatrix= zoomMatrix
                // Reposting every 16 ms gives about one step per frame at 60 Hz.
                postDelayed(this, 16)
            } else if (stepScale > 1f && currentScale >= targetScale || stepScale < 1f && currentScale <= targetScale) {

                // 补缩放至目标值
                zoomMatrix!!.postScale(targetScale / currentScale, targetScale / currentScale, focusX, focusY)

                centerImage()

                setImageMatrix(zoomMatrix)

                isAnimating= false
            }
        }
    }


    // 检查和需要移动的ImageVIew，并在不超过边界的情况下，移动ImageView
    fun centerImage() {
        val rectF= this.rectF

        val width= width
        val height= height

        // 检查左右
        var deltaX= 0f

        // 检查上下
        var deltaY= 0f

        val rectWidth= rectF.width()
        val rectHeight= rectF.height()
        val viewWidth= width.toFloat()
        val viewHeight= height.toFloat()

        // ImageView的宽度大于宽度
        if (rectWidth >= viewWidth) {
            // An image at least as wide as the view may not leave a gap: a left edge at 30 shifts
            // by -30, and a right edge at 970 in a 1000 view shifts by 30, the right check winning
            // if both applied.
            if (rectF.left > 0) {
                deltaX = -rectF.left
            }
            if (rectF.right < viewWidth) {
                deltaX = viewWidth - rectF.right
            }
        }

        // ImageView的高度大于屏幕高度
        if (rectHeight >= viewHeight) {
            if (rectF.top > 0) {
                deltaY = -rectF.top
            }
            if (rectF.bottom < viewHeight) {
                deltaY = viewHeight - rectF.bottom
            }
        }

        // 如果宽度小于屏幕宽度，则让其居中  rectFWidth / 2 = X - rectFRight
        if (rectWidth < viewWidth) {
            // Example: view width 1000 and a 600-wide image spanning 300..900 gives 500 - 900 +
            // 300 = -100, moving it to 200..800.
            deltaX= width / 2 - rectF.right + rectWidth / 2
        }
        // 如果高度小于屏幕高度，则让其居中， rectHeight / 2 = Y - rectFBottom
        if (rectHeight < viewHeight) {
            deltaY= height / 2 - rectF.bottom + rectHeight / 2
        }

        // Only the shared matrix is translated; each caller assigns imageMatrix itself afterwards.
        zoomMatrix!!.postTranslate(deltaX, deltaY)
    }


    /**
     * -----------------------------手势监听-----------------------
     */
    override fun onScale(detector : ScaleGestureDetector): Boolean {
        val scale= scale
        var scaleFactor= detector.scaleFactor

        // Without a drawable the matrix is left unchanged.
        if (drawable == null) {
            return true
        }

        /**
         * 缩放范围的控制
         */
        if (scale < maxScale && scale >= 1.0f || scale > minScale && scale <= 1.0f) {
            if (scale * scaleFactor > maxScale) {
                scaleFactor= maxScale / scale
            }
            if (scale * scaleFactor < minScale) {
                scaleFactor= minScale / scale
            }
        } else if (scale >= maxScale && scaleFactor > 1.0f) {
            scaleFactor = maxScale / scale
        } else if (scale <= minScale / 2 && scaleFactor < 1.0f) {
            scaleFactor = minScale / (2 * scale)
        }

        /**
         * 设置缩放比例
         */
        zoomMatrix!!.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)

        // 缩放后图片边界控制和居中
        centerImage()

        imageMatrix = zoomMatrix

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector):Boolean= true


    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        //优先交给手势检测器处理
        if (gestureDetector!!.onTouchEvent(event)) {
            // An event the gesture detector consumes ends here, so neither scaling nor panning
            // sees it.
            return true
        }

        //事件传递进行缩放
        scaleDetector!!.onTouchEvent(event)

        // 事件传递绘读取位置进行移动
        val pointerCount= event.pointerCount
        var x= 0f
        var y= 0f
        (0..< pointerCount).forEach { x += event.getX(it); y += event.getY(it) }
        x /= pointerCount
        y /= pointerCount

        //触摸点数量变化时重置 lastX 和lastY
        if (lastPointerCount != pointerCount) {
            lastTouchX= x
            lastTouchY= y
            isDragging= false
        }
        lastPointerCount= pointerCount

        val currentRect= rectF

        when (event.action) {


            // Zeroing the count makes the next down event differ from it and so re-base the last
            // point.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastPointerCount = 0
            MotionEvent.ACTION_DOWN ->
                /**
                 * 图片的宽度大于控件宽度时
                 * 就禁用父控件的事件拦截功能
                 */
                if (currentRect.width() > width) {
                    // Only when the grandparent is a ViewPager is the parent asked not to
                    // intercept, and that request travels up to the pager, so paging pauses while
                    // the zoomed image is wider than the view.
                    if (parent.parent is ViewPager) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

            MotionEvent.ACTION_MOVE ->
                /**
                 * 图片的宽度大于控件宽度时
                 * 就禁用父控件的事件拦截功能
                 *
                 */
                if (currentRect.width() > width || currentRect.height() > height) {
                    if (currentRect.width() > width && parent.parent is ViewPager) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    canDragHorizontal = true
                    canDragVertical = true

                    val pointerCount= event.pointerCount
                    var x= 0f
                    var y= 0f
                    (0..< pointerCount).forEach { x += event.getX(it);y += event.getY(it) }
                    x /= pointerCount
                    y /= pointerCount

                    var deltaX= x - lastTouchX
                    var deltaY= y - lastTouchY

                    if (!isDragging) {
                        // The distance is measured from the previous point, so with a slop of 16 a
                        // move of (10, 10), about 14.1, does not start a drag.
                        isDragging= sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()) > touchSlop
                    }

                    if (isDragging) {
                        val rectF= this.rectF
                        val rectWidth= rectF.width()
                        val rectHeight= rectF.height()

                        val width= width
                        val height= height

                        if (drawable != null) {

                            // 如果宽度小于控件宽度， 不允许横向移动
                            if (rectWidth < width) {
                                canDragHorizontal= false
                                deltaX= 0f
                            }

                            // 如果高度小于控件高度， 不允许纵向移动
                            if (rectHeight < height) {
                                canDragVertical= false
                                deltaY= 0f
                            }

                            zoomMatrix!!.postTranslate(deltaX, deltaY)

                            val rectFAfter= this.rectF
                            val viewWidth= width
                            val viewHeight= height

                            val left= rectFAfter.left
                            val right= rectFAfter.right
                            val top= rectFAfter.top
                            val bottom= rectFAfter.bottom
                            var offsetX= 0f
                            var offsetY= 0f

                            // 防止出现白边
                            if (left > 0 && canDragHorizontal) {
                                offsetX = -left
                            }
                            if (right < viewWidth && canDragHorizontal) {
                                offsetX = viewWidth - right
                            }

                            if (top > 0 && canDragVertical) {
                                offsetY = -top
                            }
                            if (bottom < viewHeight && canDragVertical) {
                                offsetY = viewHeight - bottom
                            }

                            zoomMatrix!!.postTranslate(offsetX, offsetY)
                            imageMatrix= zoomMatrix
                        }
                    }
                    // Updated only inside the wide- or tall-image branch; otherwise the last point
                    // stays until the pointer count changes.
                    lastTouchX= x
                    lastTouchY= y
                }
        }
        return true
    }

    init {
        // The MATRIX scale type is what makes the assigned imageMatrix take effect instead of a
        // built-in fit.
        setScaleType(ImageView.ScaleType.MATRIX)

        scaleDetector= ScaleGestureDetector(this.context, this)

        this.setOnTouchListener(this)

        val configuration= ViewConfiguration.get(this.context)
        // The slop comes from the platform's value scaled for this display, and it gates the start
        // of panning in onTouch.
        touchSlop= configuration.scaledTouchSlop

        gestureDetector=  GestureDetector(this.context, ZoomGestureListener(this))
    }

}
