/*
 * Draws a single-colour line after each visible child of a RecyclerView whose view type is 1, 2 or
 * 3. In vertical layouts the line goes below the child and in horizontal layouts to its right,
 * inset by the offsets along the other axis. Type 2 lines are red and the others light grey.
 * getItemOffsets leaves outRect unchanged, so no extra space is reserved for the lines.
 */
package app.invoice.detail.adapter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.BaseRecyclerAdapter

/**
 * alpha goes to the drawable's setAlpha, in the 0 to 255 range, and marginLeft and marginRight
 * become the two offsets.
 */
class ItemDividerDecoration(
    alpha: Int,
    @ColorRes colorRes: Int,
    dividerHeight: Int,
    marginLeft: Int,
    marginRight: Int
) :
    RecyclerView.ItemDecoration() {
    /**
     * Its colour is set again before each matching child is drawn, so the colour given at
     * construction is never the one painted.
     */
    var divider: ColorDrawable
    var dividerHeight: Int = 0
    /**
     * In vertical layouts the offsets inset the line from the left and right; in horizontal ones
     * leftOffset insets it from the top and rightOffset from the bottom.
     */
    var leftOffset: Int = 0
    var rightOffset: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (null == parent.adapter) {
            return
        }
        val layoutManager = parent.layoutManager
        val orientation: Int

        // A layout manager other than the three listed yields 0, the horizontal value, so lines
        // are then drawn to the right of children.
        orientation = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                layoutManager.orientation
            }
            is GridLayoutManager -> {
                layoutManager.orientation
            }
            is LinearLayoutManager -> {
                layoutManager.orientation
            }
            else -> {
                0
            }
        }
        var itemCount = parent.adapter!!.itemCount
    }

    @SuppressLint("ResourceAsColor")
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (null == parent.adapter) {
            return
        }

        val count: Int
        // A BaseRecyclerAdapter is counted by its dataSize rather than its itemCount.
        count = if (parent.adapter is BaseRecyclerAdapter<*>) {
            val adapter = parent.adapter as BaseRecyclerAdapter<*>
            adapter.dataSize
        } else {
            parent.adapter!!.itemCount
        }
        var right = 0
        var left = 0
        var top = 0
        val dataSize = count + 0
        // For example a count of 5 gives a last index of 4.
        val lastDataIndex = dataSize - 1
        var bottom = 0
        val layoutManager = parent.layoutManager
        val orientation: Int
        orientation = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                layoutManager.orientation
            }
            is GridLayoutManager -> {
                layoutManager.orientation
            }
            is LinearLayoutManager -> {
                layoutManager.orientation
            }
            else -> {
                0
            }
        }
        // LinearLayout.VERTICAL and the layout managers' vertical constant share the value 1, so
        // the comparison works for all three managers.
        if (orientation == LinearLayout.VERTICAL) {
            left = parent.paddingLeft + leftOffset
            right = parent.width - parent.paddingRight - rightOffset
        } else {
            top = parent.paddingTop + leftOffset
            bottom = parent.height - parent.paddingBottom - rightOffset
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Children with no adapter position, such as views being removed, get -1 and are
            // skipped.
            val isSubContentViewType = childAdapterPosition >= 0
            // Together the two checks mean position is at most lastDataIndex; with a count of 5,
            // positions 0 to 4 get a line and position 5 does not.
            val isDividerViewType =
                (childAdapterPosition < lastDataIndex) or (childAdapterPosition == lastDataIndex)

            val adapter = parent.adapter
            val viewType = adapter?.getItemViewType(childAdapterPosition)
            if (isSubContentViewType && (viewType == 1 || viewType == 2 || viewType == 3)) {
                divider.color = if (viewType == 2) {
                    Color.RED
                } else {
                    Color.rgb(198, 198, 198)
                }
                if (isDividerViewType) {
                    if (orientation == LinearLayout.VERTICAL) {
                        val params: RecyclerView.LayoutParams =
                            view.layoutParams as RecyclerView.LayoutParams
                        // The line starts below the child's bottom margin; a child bottom of 300
                        // with margin 0 and dividerHeight 2 gives bounds from 300 to 302.
                        val top = view.bottom + params.bottomMargin
                        bottom = top + dividerHeight
                        divider.setBounds(left, top, right, bottom)
                    } else {
                        val params: RecyclerView.LayoutParams =
                            view.layoutParams as RecyclerView.LayoutParams
                        // The line starts after the child's right margin and spans dividerHeight
                        // pixels horizontally, between the top and bottom computed above.
                        val left = view.right + params.rightMargin
                        val right = left + dividerHeight
                        divider.setBounds(left, top, right, bottom)
                    }
                    divider.draw(canvas)
                }
            }
        }
    }

    /**
     * The constructor parameters are copied into the fields here, after the property initialisers
     * have run.
     */
    init {
        divider = ColorDrawable(colorRes)
        divider.setAlpha(alpha)
        this.dividerHeight = dividerHeight
        leftOffset = marginLeft
        rightOffset = marginRight
    }
}
