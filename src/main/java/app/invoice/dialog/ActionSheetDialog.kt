/*
 * Builds a dialog whose content is a full-screen dim layer with a vertical button column pinned to
 * its bottom edge. The init block assembles that tree into contentView. onStart stretches the
 * window to full screen each time the dialog starts, and onClick closes the sheet before turning a
 * button id into an item position. Config holds the drawables, colours and pixel sizes used to
 * style the buttons.
 */
package app.invoice.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Sheet of choices at the bottom of the screen. ActionSheetBuilder fills [container] with one button
 * per item (ids 101, 102, ...) and a cancel button (id 100); a tap closes the sheet and reports an
 * item's position to the [ItemClickListener].
 */
class ActionSheetDialog(context: Context) : Dialog(context), View.OnClickListener {

    val mContext: Context = context
    val config: Config? = Config(context)
    val screenHeight: Int = context.resources.displayMetrics.heightPixels
    var container: LinearLayout? = LinearLayout(context)
    val contentView: View
    var mCancelable = true
    var needsShow = true
    private var cancelText = ""
    private var items: List<String> = emptyList()
    private var itemClickListener: ItemClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        container!!.orientation = LinearLayout.VERTICAL
        val root = FrameLayout(context)
        // 0x80000000 is black at alpha 0x80, about half opacity, which gives the dim behind the
        // buttons.
        root.setBackgroundColor(0x80000000.toInt())
        root.addView(
            container,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        // A tap on the dimmed area outside the buttons closes the sheet when it is cancelable.
        root.setOnClickListener { if (mCancelable) dismiss() }
        contentView = root
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT in both directions lets the dim layer cover the screen and lets the column
        // reach its bottom edge.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setCancelText(text: String) {
        cancelText = text
    }

    fun getCancelText() = cancelText

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    override fun onClick(v: View) {
        dismiss()
        // Example: id 101 gives position 0 and id 103 gives position 2; the cancel id 100 reports
        // nothing.
        if (v.id != 100) {
            itemClickListener?.onItemSelected(v.id - 101)
        }
    }

    interface ItemClickListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Looks of the sheet: white rounded buttons that darken while pressed, on a transparent column.
     */
    class Config(val mContext: Context) {
        private val density = mContext.resources.displayMetrics.density
        var singleItemBackground: Drawable = button(true, true)
        var firstItemBackground: Drawable = button(true, false)
        var middleItemBackground: Drawable = button(false, false)
        var lastItemBackground: Drawable = button(false, true)
        var cancelBackground: Drawable = button(true, true)
        var containerBackground: Drawable = ColorDrawable(Color.TRANSPARENT)
        var itemTextColor = 0xFF1E88E5.toInt()
        var cancelTextColor = 0xFF424242.toInt()
        /**
         * Converts 16 scaled pixels to pixels, e.g. 32 at a scaled density of 2.
         */
        var textSize = (16 * mContext.resources.displayMetrics.scaledDensity).toInt()
        var itemTopMargin = 0
        var cancelTopMargin = (8 * density).toInt()
        var padding = (10 * density).toInt()

        private fun button(roundTop: Boolean, roundBottom: Boolean): Drawable {
            val states = StateListDrawable()
            // The pressed state is added first because a StateListDrawable uses the first matching
            // entry, and the empty state set matches any state.
            states.addState(intArrayOf(android.R.attr.state_pressed), shape(0xFFDDDDDD.toInt(), roundTop, roundBottom))
            states.addState(intArrayOf(), shape(Color.WHITE, roundTop, roundBottom))
            return states
        }

        private fun shape(color: Int, roundTop: Boolean, roundBottom: Boolean): Drawable {
            val r = 8 * density
            val top = if (roundTop) r else 0f
            val bottom = if (roundBottom) r else 0f
            return GradientDrawable().apply {
                setColor(color)
                // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left;
                // at density 2 a rounded top gives 16 px on the first four values.
                cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
            }
        }
    }
}
