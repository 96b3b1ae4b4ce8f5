package app.ui.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import com.work.app.uiCoreCompose.components.toolbar.TopAppBarTitleAlignment

class TopAppBarTitlePlacement(
    val placeable: Placeable,
    val alignment: TopAppBarTitleAlignment,
    val constraints: Long,
    val verticalArrangement: Arrangement.Vertical,
    val containerHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Ordinal 1 centres the title horizontally, ordinal 2 puts it at the end.
        val x = when (alignment.ordinal) {
            // With a maximum width of 360 and a title 100 wide, centring gives x = 130; integer
            // division drops an odd remainder.
            1 -> (Constraints(constraints).maxWidth - placeable.width) / 2
            2 -> (Constraints(constraints).maxWidth - placeable.width)
            else -> 0
        }
        // Arrangements other than Center and Bottom keep the title at the top; for example a
        // container of 56 and a title of 20 centre at y = 18.
        val y = if (verticalArrangement == Arrangement.Center) {
            (containerHeight - placeable.height) / 2
        } else if (verticalArrangement == Arrangement.Bottom) {
            (containerHeight - placeable.height)
        } else 0
        with(scope) { placeable.placeRelative(x, y) }
    }
}
