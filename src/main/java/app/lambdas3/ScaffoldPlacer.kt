/*
 * Places a scaffold's children within a PlacementScope. The top bar and snackbar go at the origin,
 * and the body is centred horizontally with an inset correction and sits bottomBarHeight up from
 * placeable. The bottom bar is flush with placeable, and the FAB is placed only when a
 * FabPlacement is given. Every vertical position is measured up from placeable.
 */
package app.lambdas3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPlacement
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeMeasureScope

class ScaffoldPlacer(
    private val topBar: Placeable,
    private val snackbar: Placeable,
    private val body: Placeable,
    private val centerPaddingX: Int,
    private val borderSize: WindowInsets,
    private val measureScope: SubcomposeMeasureScope,
    private val placeable: Int,
    private val bottomBarHeight: Int,
    private val bottomBar: Placeable,
    private val fabPlacement: FabPlacement?,
    private val fab: Placeable,
    private val fabHeightDone: Int?
) : (PlacementScope) -> Unit {
    override fun invoke(placeableResult: PlacementScope) {
        with(placeableResult) { topBar.place(x = 0, y = 0) }
        with(placeableResult) { snackbar.place(x = 0, y = 0, zIndex = 0.0f) }
        val bodyX = this.body.width
        val centerPaddingX = this.centerPaddingX - bodyX
        val layoutDirection = measureScope.layoutDirection
        val startInset = this.borderSize.d(measureScope, layoutDirection)
        val endInset = this.borderSize.b(measureScope, measureScope.layoutDirection)
        // Centres the body in the leftover width, shifted by half the inset difference:
        // centerPaddingX 400, body width 300, borderSize.d 20 and borderSize.b 0 give (100 + 20) /
        // 2 = 60.
        val insetPadding = (centerPaddingX + startInset - endInset) / 2
        val bottomBarY = this.placeable - this.bottomBarHeight
        with(placeableResult) { body.place(x = insetPadding, y = bottomBarY, zIndex = 0.0f) }
        val bottomY = this.placeable - this.bottomBar.height
        with(placeableResult) { bottomBar.place(x = 0, y = bottomY, zIndex = 0.0f) }
        if (this.fabPlacement != null) {
            val fabHeight = this.placeable
            val intValue = this.fabHeightDone
            // fabHeightDone must be non-null whenever fabPlacement is set, or the !! throws a
            // NullPointerException.
            val fabY = fabHeight - intValue!!
            val fabLeft = this.fabPlacement.left
            with(placeableResult) { fab.place(x = fabLeft, y = fabY, zIndex = 0.0f) }
        }
    }
}
