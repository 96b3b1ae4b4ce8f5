/*
 * Writes one integer measurement into a Compose int state, picking by kind which value to read:
 * height from an IntSize or from LayoutCoordinates, width from an IntSize, or the line count of a
 * text layout result.
 */
package app.ui.measure

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class SizeStateSetter(private val state: MutableIntState, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> state.intValue = (value as IntSize).height
            1 -> {
                state.intValue = (value as LayoutCoordinates).size.height
            }
            2 -> {
                state.intValue = (value as IntSize).width
            }
            3 -> state.intValue = (value as TextLayoutResult).lineCount
            else -> {
                // Every kind other than 0 to 3, negatives included, reads the LayoutCoordinates
                // height just as kind 1 does.
                state.intValue = (value as LayoutCoordinates).size.height
            }
        }
    }
}
