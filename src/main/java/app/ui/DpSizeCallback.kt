/*
 * Converts a measured pixel size to Dp with the given density and stores it in dpState; kinds 0
 * and 1 take a TextLayoutResult's width, and all other kinds take an IntSize's height.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class DpSizeCallback(
    private val density: Density,
    private val dpState: MutableState<Dp>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(size: Any?) {
        when (kind) {
            0 -> {
                // Passing an IntSize to kinds 0 or 1, or a TextLayoutResult to the other kinds,
                // throws ClassCastException.
                val width = (size as TextLayoutResult).size.width
                // toDp divides pixels by the density, so a 300 px width at density 2.0 stores
                // 150.dp.
                dpState.value = with(density) { width.toDp() }
            }

            1 -> {
                val width = (size as TextLayoutResult).size.width
                dpState.value = with(density) { width.toDp() }
            }

            2 -> {
                val height = (size as IntSize).height
                dpState.value = with(density) { height.toDp() }
            }

            3 -> {
                val height = (size as IntSize).height
                dpState.value = with(density) { height.toDp() }
            }

            else -> {
                val height = (size as IntSize).height
                dpState.value = with(density) { height.toDp() }
            }
        }
    }
}
