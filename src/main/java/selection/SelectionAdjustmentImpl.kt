/*
 * Provides three selection-adjustment strategies, chosen by mode. Mode 0 builds a selection
 * straight from the anchors of the layout's k() and j() results. Mode 1 runs the companion
 * adjustment b and then post-processes the result with SelectionAdjustmentKt.e. Any other mode
 * starts from the layout's previous selection: it recomputes only the boundary on the side given
 * by layout.a() and keeps the other anchor.
 */
package selection

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.foundation.text.selection.SelectionLayout

class SelectionAdjustmentImpl(val mode: Int) : SelectionAdjustment {
    override fun a(layout: SelectionLayout): Selection =
        when (mode) {
            0 -> {
                val start = layout.k().a(layout.k().c)
                val end = layout.j().a(layout.j().d)
                // Only CrossStatus.CROSSED counts as crossed here, and a collapsed layout is
                // treated as not crossed.
                val handlesCrossed = layout.e() == CrossStatus.CROSSED
                Selection(
                    start,
                    end,
                    handlesCrossed
                )
            }

            1 -> {
                SelectionAdjustmentKt.e(SelectionAdjustment.Companion.b.a(layout), layout)
            }

            else -> {
                var selection = layout.g()
                if (selection == null) {
                    // With no previous selection, the whole selection is produced by companion
                    // adjustment d.
                    selection = SelectionAdjustment.Companion.d.a(layout)
                } else {
                    // Only one boundary is recomputed; the other anchor of the previous selection is kept
                    val previousAnchor: Selection.AnchorInfo
                    val expandedAnchor: Selection.AnchorInfo
                    val startAnchor: Selection.AnchorInfo
                    val endAnchor: Selection.AnchorInfo
                    // When a() is true, the start is recomputed from k() and the old end is kept.
                    // When it is false, the end is recomputed from j() and the old start is kept.
                    if (layout.a()) {
                        previousAnchor = selection.a
                        expandedAnchor = SelectionAdjustmentKt.b(layout, layout.k(), previousAnchor)
                        startAnchor = expandedAnchor
                        endAnchor = selection.b
                    } else {
                        previousAnchor = selection.b
                        expandedAnchor = SelectionAdjustmentKt.b(layout, layout.j(), previousAnchor)
                        startAnchor = selection.a
                        endAnchor = expandedAnchor
                    }
                    // If the recomputed anchor equals the previous one, the previous selection is
                    // returned unchanged and e is not applied.
                    if (expandedAnchor != previousAnchor) {
                        // A collapsed layout counts as crossed when the start anchor's b exceeds
                        // the end's. For example, start b 7 and end b 3 give true.
                        val handlesCrossed =
                            layout.e() == CrossStatus.CROSSED ||
                                (
                                    layout.e() == CrossStatus.COLLAPSED &&
                                        startAnchor.b > endAnchor.b
                                )
                        selection =
                            SelectionAdjustmentKt.e(
                                Selection(
                                    startAnchor,
                                    endAnchor,
                                    handlesCrossed
                                ),
                                layout
                            )
                    }
                }
                selection
            }
        }
}
