/*
 * Grid layout manager that picks its smooth scroller from scrollDirection. TOP snaps the target to
 * the start, CENTER centers it, and DEFAULT uses the library scroller. scrollFactor sets the speed
 * of the top and center scrollers, divided by screen density. Auto-measure is turned off.
 */
package com.work.app.uiCore.listCore

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class WrappedGridLayoutManager(
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(null, spanCount, orientation, reverseLayout) {

    /**
     * Speed factor for TOP and CENTER scrolls. For example, 25 at 420 dpi gives about 0.06 ms per
     * pixel.
     */
    var scrollFactor: Float = 0f
    /**
     * Must be set before smoothScrollToPosition reads it. If it is unset, that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scrollDirection: SmoothScrollDirection

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // NO_POSITION is -1, so the second check also covers it, and no negative position starts a
        // scroll.
        if (position == RecyclerView.NO_POSITION) return
        if (position < 0) return

        val smoothScroller = when (scrollDirection) {
            SmoothScrollDirection.TOP -> {
                TopSmoothScroller(recyclerView.context, this, scrollFactor)
            }
            SmoothScrollDirection.CENTER -> {
                CenterSmoothScroller(recyclerView.context, scrollFactor)
            }
            SmoothScrollDirection.DEFAULT -> {
                LinearSmoothScroller(recyclerView.context)
            }
        }

        try {
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        } catch (e: Throwable) {
        }
    }

    class TopSmoothScroller(
        context: Context,
        private val manager: WrappedGridLayoutManager,
        private val scrollFactor: Float
    ) : LinearSmoothScroller(context) {

        /**
         * The direction toward the target comes from the owning grid manager.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return manager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // A smaller factor or a denser screen gives fewer milliseconds per pixel, so the
            // scroll is faster.
            return scrollFactor / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            // On vertical scrolls, lines the target's top up with the list's top.
            return SNAP_TO_START
        }
    }

    class CenterSmoothScroller(
        context: Context,
        private val distanceFactor: Float
    ) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // For a box of 0..1000 and a view of 300..500, the centers are 500 and 400, so dt is
            // 100 and the view moves down to the middle. snapPreference is not used.
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            return boxCenter - viewCenter
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return distanceFactor / displayMetrics.densityDpi
        }
    }

    /**
     * With this false, RecyclerView sizes itself from its own layout params and does not lay out
     * children to measure.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }
}
