package app.compose.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

// Kinds 0 and 1 hand the animated offset's x and y to the layer; other kinds derive a ratio from the animated value.
class GraphicsLayerLambda(
    val animatable: Animatable<*, *>,
    val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        when (kind) {
            0, 1 -> {
                val offset = animatable.d() as Offset
                // Offset packs x as float bits in the high 32 bits and y in the low 32 bits, so
                // each half is unpacked with Float.fromBits.
                p1.m(Float.fromBits((offset.packedValue shr 32).toInt()))
                p1.c(Float.fromBits((offset.packedValue and 0xFFFFFFFFL).toInt()))
            }
            else -> {
                val value = (animatable.d() as Number).toFloat()
                val edge = ModalBottomSheetKt.d(p1, value)
                val panel = ModalBottomSheetKt.e(p1, value)
                // A zero panel value would divide by zero, so the ratio falls back to 1.
                p1.k(if (panel == 0f) 1f else edge / panel)
                p1.H0(ModalBottomSheetKt.c)
            }
        }
    }
}
