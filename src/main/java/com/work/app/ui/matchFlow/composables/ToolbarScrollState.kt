package com.work.app.ui.matchFlow.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.core.os.bundleOf
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class ToolbarScrollState(
    initialOffset: Float,
    initialMaxOffset: Float,
    private val coroutineScope: CoroutineScope
) {
    val offsetAnimatable = Animatable(initialOffset)
    val toolbarState = mutableStateOf(ToolbarState.Expanded)
    val maxOffset = mutableFloatStateOf(initialMaxOffset)
    val scrollLocked = mutableStateOf(false)

    fun dispatchScroll(delta: Float): Offset {
        // While locked, no delta is consumed, so the parent scroll receives all of it.
        if (scrollLocked.value) return Offset.Zero
        val prevOffset = offsetAnimatable.value
        // The offset runs from 0 down to 2px past -maxOffset. Reaching that far keeps abs(offset)
        // >= maxOffset, so updateState reports Collapsed.
        val newOffset = (prevOffset + delta).coerceIn(-maxOffset.floatValue - 2f, 0f)
        // The snap runs later. The state update and the returned delta use newOffset, not the
        // animatable's value.
        coroutineScope.launch { offsetAnimatable.snapTo(newOffset) }
        updateState(newOffset)
        // Only the consumed part is returned. For example, prev -10, delta -30 and max 20 give new
        // -22, so -12 is consumed.
        return Offset(0f, newOffset - prevOffset)
    }

    suspend fun expand(animationSpec: AnimationSpec<Float>) {
        offsetAnimatable.animateTo(0f, animationSpec)
        toolbarState.value = ToolbarState.Expanded
    }

    suspend fun shrink(animationSpec: AnimationSpec<Float>) {
        val target = -maxOffset.floatValue
        offsetAnimatable.animateTo(target, animationSpec)
        toolbarState.value = ToolbarState.Collapsed
    }

    /**
     * How far the header is scrolled away, 0 open to 1 collapsed; 0 while the header has no height.
     */
    val collapseFraction: Float
        get() = abs(offsetAnimatable.value / maxOffset.floatValue).coerceIn(0f, 1f).let { if (it.isNaN()) 0f else it }

    /**
     * Only the Info header scrolls away with the content; the other headers keep the toolbar
     * where it is.
     */
    fun onViewStateChanged(viewState: MatchViewState) {
        scrollLocked.value = viewState.baseContent.headerTabConfig !is HeaderTabConfig.Info
    }

    /**
     * The Info header's measured height becomes the collapse distance: a collapsed toolbar stays
     * fully collapsed, an open one keeps its offset within the new distance.
     */
    suspend fun updateHeaderHeight(height: Int) {
        maxOffset.floatValue = height.toFloat()
        val target = if (toolbarState.value == ToolbarState.Collapsed) -maxOffset.floatValue else offsetAnimatable.value.coerceIn(-maxOffset.floatValue, 0f)
        offsetAnimatable.snapTo(target)
    }

    private fun updateState(newOffset: Float) {
        val offset = abs(newOffset)
        toolbarState.value = if (offset >= maxOffset.floatValue) {
            ToolbarState.Collapsed
        } else {
            ToolbarState.Expanded
        }
    }

    companion object
}

/**
 * Keeps the offset and the collapse distance across recreation, under "offset" and
 * "toolbar_height"; the restored state runs its snaps in the given scope.
 */
fun ToolbarScrollState.Companion.Saver(scope: CoroutineScope): Saver<ToolbarScrollState, Bundle> = androidx.compose.runtime.saveable.Saver(
    save = { bundleOf("offset" to it.offsetAnimatable.value, "toolbar_height" to it.maxOffset.floatValue) },
    restore = { ToolbarScrollState(it.getFloat("offset"), it.getFloat("toolbar_height"), scope) },
)
