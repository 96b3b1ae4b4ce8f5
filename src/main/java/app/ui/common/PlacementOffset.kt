/*
 * Holds three lambdas that are passed into Compose scopes as untyped functions; each casts its
 * argument to the scope it needs and returns Unit. One sets a graphics layer's translationX from
 * the drawer's current offset, and the other two place a Placeable shifted by a fraction of its
 * own width or height.
 */
package app.ui.common

import androidx.compose.material3.DrawerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.utils.lerpWithOffset
import kotlin.math.abs

/**
 * Задаёт слою графики значение translationX, зависящее от смещения [drawerState]
 */
class PlacementOffset(private val value: Float, private val drawerState: DrawerState) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layerScope = scope as GraphicsLayerScope
        val offset = 30.dp
        // Both 30.dp and value.dp are converted with the layer scope's density, so translationX is
        // set in pixels.
        with(layerScope) {
            // abs makes the result independent of the drawer offset's sign.
            translationX = offset.toPx() - lerpWithOffset(0.0f, offset.toPx(), value.dp.toPx(), abs(drawerState.currentOffset))
        }
        return Unit
    }
}

/**
 * With width 200 and value 0.5 the child is placed at x = 100; placeRelative mirrors x in
 * right-to-left layouts.
 */
class PlacementOffsetImp1(private val value: Float, private val placeable: Placeable) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        with(scope as Placeable.PlacementScope) {
            placeable.placeRelative((placeable.width * value).toInt(), 0)
        }
        return Unit
    }
}

class PlacementOffsetImp2(private val value: Float, private val placeable: Placeable) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        with(scope as Placeable.PlacementScope) {
            placeable.placeRelative(0, (placeable.height * value).toInt())
        }
        return Unit
    }
}
