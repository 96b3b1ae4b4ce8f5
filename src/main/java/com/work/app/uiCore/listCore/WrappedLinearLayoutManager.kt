/*
 * Linear layout manager with the same smooth-scroll choice as the grid version, but with fixed
 * settings. scrollDirection is DEFAULT and scrollFactor is 25, so smoothScrollToPosition gives the
 * target to a plain LinearSmoothScroller. Errors thrown during layout are printed to the stack
 * trace, and auto-measure is turned off.
 */
package com.work.app.uiCore.listCore

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class WrappedLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout,
) {

    /**
     * Speed factor for the TOP and CENTER scrollers. At 160 dpi it gives 25 / 160, about 0.16 ms
     * per pixel.
     */
    private val scrollFactor: Float = 25f
    /**
     * Always DEFAULT, so the when below picks the library LinearSmoothScroller.
     */
    private val scrollDirection: SmoothScrollDirection = SmoothScrollDirection.DEFAULT

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
            e.printStackTrace()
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
        private val manager: WrappedLinearLayoutManager,
        private val scrollFactor: Float
    ) : LinearSmoothScroller(context) {

        /**
         * The direction toward the target comes from the owning linear manager.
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
            // For a box of 0..800 and a view of 100..300, the centers are 400 and 200, so dt is
            // 200 and the view moves down to the middle. snapPreference is not used.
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
