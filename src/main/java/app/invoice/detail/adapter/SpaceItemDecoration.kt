/*
 * Draws a solid-colour divider after each RecyclerView child, dividerSize thick and shortened by
 * the start and end offsets. The orientation comes from a staggered-grid, grid or linear layout
 * manager, and any other manager counts as 0, horizontal. Vertical lists get a bar under each
 * child, and horizontal lists a bar to its right. Which children get one depends on the adapter's
 * data size, the drawLastDivider flag and a tag check.
 */
package app.invoice.detail.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.BaseRecyclerAdapter

/**
 * RecyclerView item space/divider
 */
class SpaceItemDecoration(
    alpha: Int,
    color: Int,
    dividerSize: Int,
    startOffset: Int,
    endOffset: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * When false, the child at the last data position gets no divider.
     */
    var drawLastDivider = true

    private val dividerSize: Int
    private val startOffset: Int
    private val endOffset: Int
    /**
     * The colour and alpha (0..255) are fixed at construction and shared by every divider drawn.
     */
    private val divider: ColorDrawable

    init {
        this.divider = ColorDrawable(color).apply {
            this.alpha = alpha
        }
        this.dividerSize = dividerSize
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (null == parent.adapter) return
        val manager = parent.layoutManager
        val orientation = if (manager is StaggeredGridLayoutManager) {
            manager.orientation
        } else if (manager is GridLayoutManager) {
            manager.orientation
        } else if (manager is LinearLayoutManager) {
            manager.orientation
        } else {
            0
        }
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (null == parent.adapter) return
        // Only data items count here, so for a BaseRecyclerAdapter children past its data size
        // get no divider.
        var dataSize = if (parent.adapter is BaseRecyclerAdapter<*>) (parent.adapter as BaseRecyclerAdapter<*>).getDataSize() else parent.adapter!!.itemCount
        val count = 0 + dataSize
        dataSize = count
        val manager = parent.layoutManager
        val orientation = if (manager is StaggeredGridLayoutManager) {
            manager.orientation
        } else if (manager is GridLayoutManager) {
            manager.orientation
        } else if (manager is LinearLayoutManager) {
            manager.orientation
        } else {
            0
        }
        // These bound the divider across the list. For example, in a vertical list 1080 wide with
        // padding of 16 on each side and offsets of 20, the divider runs from x=36 to x=1024.
        val paddingStart: Int
        val paddingEnd: Int
        var from: Int
        var to: Int
        if (orientation == LinearLayoutManager.VERTICAL) {
            paddingStart = parent.paddingLeft + startOffset
            paddingEnd = parent.width - parent.paddingRight - endOffset
        } else {
            paddingStart = parent.paddingTop + startOffset
            paddingEnd = parent.height - parent.paddingBottom - endOffset
        }
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            if (view is ConstraintLayout) {
                // ConstraintLayout children with this tag are skipped even when they lie within
                // the data range.
                if (view.tag == "dataArrayDetailsInformation") continue
            }
            val position = parent.getChildAdapterPosition(view)
            // This skips children with no adapter position, positions past the last data item, and
            // the last item itself unless drawLastDivider is true. With a dataSize of 5, positions
            // 0..3 are always drawn, 4 only when the flag is set, and 5 and above never.
            if (position < 0 || (position >= dataSize - 1 && (position != dataSize - 1 || !drawLastDivider))) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just past the bottom margin. For example, a bottom of 200, a
                // margin of 8 and a size of 2 give 208..210.
                from = view.bottom + (view.layoutParams as RecyclerView.LayoutParams).bottomMargin
                to = from + dividerSize
                divider.setBounds(paddingStart, from, paddingEnd, to)
            } else {
                from = view.right + (view.layoutParams as RecyclerView.LayoutParams).rightMargin
                to = from + dividerSize
                // In the horizontal case the axes are swapped, so the padding bounds become top
                // and bottom.
                divider.setBounds(from, paddingStart, to, paddingEnd)
            }
            divider.draw(c)
        }
    }
}
