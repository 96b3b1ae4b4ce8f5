/*
 * Places two placeables relative to layout direction: the first at fixed coordinates, the second
 * at a fixed x and a y read from a shared IntRef when placement runs, so later writes to that ref
 * still take effect.
 */
package app.lambdas3

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Ref

class TwoPlaceablePlacer(
    private val first: Placeable,
    private val firstX: Int,
    private val firstY: Int,
    private val second: Placeable,
    private val secondX: Int,
    private val secondYRef: Ref.IntRef
) : (PlacementScope) -> Unit {
    override fun invoke(placeableResult: PlacementScope) {
        with(placeableResult) {
            first.placeRelative(x = firstX, y = firstY)
            second.placeRelative(x = secondX, y = secondYRef.element)
        }
    }
}
