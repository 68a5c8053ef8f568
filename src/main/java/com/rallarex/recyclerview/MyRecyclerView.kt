/*
 * On each touch-down, finds which visible row lies under the finger and records its adapter
 * position. When a different row than last time is touched, it scrolls the earlier row back to
 * zero. The event then goes on to the normal RecyclerView intercept logic, so this code never
 * takes over the gesture itself.
 */
package com.rallarex.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val noChildIndex = -1

    /**
     * Holds an adapter position, not a child index, or noChildIndex when no row was hit.
     */
    var touchedChildIndex = noChildIndex
    var lastTouchedView: View? = null //获取子View

    var hitRect: Rect? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val touchX = ev.x.toInt()
        val touchY = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The cast throws if any layout manager other than LinearLayoutManager is set.
                val layoutManager = layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                if (hitRect == null) //初始化 Rect
                    hitRect = Rect()
                var found = noChildIndex
                // Counts down from the last child, so children added later are checked first.
                var i = childCount - 1
                while (i >= 0) {
                    val child = getChildAt(i)
                    if (child.visibility == VISIBLE) {
                        child.getHitRect(hitRect) //获取 一个item范围
                        if (hitRect!!.contains(touchX, touchY)) {
                            //如果在范围内
                            found = firstVisiblePosition + i
                            break
                        }
                    }
                    --i
                }
                touchedChildIndex = found
                if (touchedChildIndex != noChildIndex) {
                    val lastView = lastTouchedView

                    //获取view  进行判断
                    val layoutManager = this.layoutManager as LinearLayoutManager
                    val startPosition = layoutManager.findFirstVisibleItemPosition()
                    val curView =
                        getChildAt(touchedChildIndex - startPosition) as ViewGroup
                    lastTouchedView = curView
                    if (lastView != null && curView != lastView) {
                        if (lastView.scrollX != 0)
                        //是否已滑动
                            lastView.scrollTo(0, 0) //移动
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
