/*
 * Routes a callback argument into a MutableFloatState according to the mode fixed at construction.
 * Modes 0 and 10 store a Float argument unchanged, and mode 9 reads the stored value to set drawer
 * anchors. Every other mode takes a LayoutCoordinates and stores the float held in the low half of
 * the Long that LayoutCoordinatesKt.d returns for it. Because the state object comes from the
 * caller, a layout-mode instance and a mode-9 instance built on the same state pass a stored
 * position on to the Closed anchor.
 */
package app.ui.interaction

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt

/** Writes the y coordinate of a layout, an anchor or a raw value into [floatState]. */
class FloatStateUpdater(
    val floatState: MutableFloatState,
    val _mode: Int
) : (Any?) -> Unit {

    override fun invoke(listenerSource: Any?) {
        when (_mode) {

            // The cast throws if the argument is null or not a Float, so this mode must only
            // receive Float callbacks.
            0 -> floatState.floatValue = listenerSource as Float

            1 -> {
                // The bare cast throws on any other argument type and otherwise smart-casts the
                // argument for the call below. For a packed Long 0x0000004142C80000 the mask keeps
                // 0x42C80000, whose bits read as 100f, and the high half is dropped.
                listenerSource as LayoutCoordinates
                // The lower 32 bits of the packed offset hold its y coordinate
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            // Modes 2 through 8 and the else branch repeat mode 1 exactly, so any mode other than
            // 0, 9 and 10 behaves as mode 1.
            2 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            3 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            4 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            5 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            6 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            7 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }

            8 -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }


            9 -> {
                // This mode only reads floatState. Whatever value was last written there is paired
                // with DrawerValue.Closed, and Open is always paired with 0f, so the Closed value
                // must be written before this runs.
                listenerSource as DraggableAnchorsConfig<DrawerValue>
                listenerSource.run {
                    a(
                        DrawerValue.Closed,
                        floatState.floatValue /* anchor for close */
                    )
                    a(DrawerValue.Open, 0f)
                }
            }

            10 -> {
                // Identical to mode 0, with the same Float-only cast.
                floatState.floatValue = listenerSource as Float
            }

            else -> {
                listenerSource as LayoutCoordinates
                floatState.floatValue =
                    Float.fromBits((0xffffffffL and LayoutCoordinatesKt.d(listenerSource)).toInt())
            }
        }
    }
}
