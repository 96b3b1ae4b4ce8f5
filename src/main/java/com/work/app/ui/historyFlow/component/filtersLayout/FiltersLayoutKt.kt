/*
 * Lays out the history filter row with a clear-history button at its right end, driven by the view
 * model's date-filter flag. The flag shows both clear chips and widens the row's end padding. The
 * remembered scrollToEnd state is shared with FiltersLayoutMeasurePolicy, which picks which clear
 * chip to place and sets the state to true when the row and the icon chip fill the width exactly.
 * From then on, a fade gradient is drawn over the row's right edge. Children are read by index, so
 * their order must stay as row, text chip, icon chip.
 */
package com.work.app.ui.historyFlow.component.filtersLayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.uiCoreCompose.theme.sizeG
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.POINT_4_5
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import java.util.ArrayList

@Composable
fun FiltersLayout(
    modifier: Modifier,
    contract: HistoryViewModel,
    filters: ArrayList<FlexibleComposeItem>,
) {
    // Collection pauses while the lifecycle is below STARTED. Each new value recomposes the
    // layout, toggling the chips and the end padding.
    val isDateFilterApplied by contract.isDateFilterApplied.collectAsStateWithLifecycle()
    Box(
        modifier = modifier
    ) {
        // Only the measure policy writes this, and only ever to true. Because composition reads
        // .value, setting it during measure triggers a recomposition that adds the fade.
        val scrollToEnd = remember { mutableStateOf(false) }
        // The gradient stays transparent up to 97% of the width, so only the last 3% blends into
        // the background.
        val brush = Brush.horizontalGradient(
            0.97f to Color.Transparent,
            1f to AppTheme.appColorScheme.background,
        )
        // Changing the order of these children breaks the policy's measurables[0], [1] and [2]
        // lookups.
        Layout(
            content = {
                FiltersRow(
                    modifier = if (scrollToEnd.value)
                        Modifier.drawWithCache {
                            onDrawWithContent {
                                // The content is drawn first so that the gradient rectangle lands
                                // on top of the chips.
                                drawContent()
                                drawRect(brush)
                            }
                        }
                    else Modifier,
                    contentPadding = PaddingValues(
                        start = POINT_4_5,
                        end = if (isDateFilterApplied) sizeG else POINT_4_5
                    ),
                    filters = filters,
                    callback = contract
                )

                ClearTextChip(
                    onClick = contract::askClearHistory,
                    visible = isDateFilterApplied
                )

                ClearChip(
                    onClick = contract::askClearHistory,
                    visible = isDateFilterApplied,
                )
            },
            measurePolicy = remember { FiltersLayoutMeasurePolicy(scrollToEnd) }
        )
    }
}
