package com.work.app.ui.historyFlow.component.filtersLayout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures the filter row in the width left by the clear chip and shows the text chip
 * instead when it fits; marks [state] when the row and the clear chip fill the width exactly.
 */
internal class FiltersLayoutMeasurePolicy(
    private val state: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The icon chip is measured first so the row's maximum width can leave room for it.
        val clear = measurables[2].measure(constraints)
        val filterChips = measurables[0].measure(
            constraints.copy(
                maxWidth = (constraints.maxWidth - clear.width)
            )
        )
        val totalWidth = constraints.maxWidth - filterChips.width
        val clearText = measurables[1].measure(constraints)
        // For example, with a max of 360, an icon chip of 40 and a text chip of 80, a row of 320
        // leaves 40, so the icon chip is used. A row of 200 leaves 160, so the text chip is placed
        // at x 280.
        val buttonPlaceable = if (totalWidth < clearText.width) {
            val restWidth = (constraints.maxWidth - (filterChips.width + clear.width))
            // The row fills its budget exactly here. This write recomposes FiltersLayout, which
            // adds the edge fade.
            if (restWidth == 0) state.value = true
            clear
        } else {
            clearText
        }

        return this.layout(
            width = constraints.maxWidth,
            height = filterChips.height
        ) {
            filterChips.place(0, 0)
            buttonPlaceable.place(constraints.maxWidth - buttonPlaceable.width, 0)
        }
    }

}
