/*
 * Passes each (offset, velocity) pair to the held AnchoredDragScope's a method, then stores the
 * offset in the shared FloatRef so anything holding that ref can read the last offset passed.
 */
package app.lambdas3

import androidx.compose.material3.internal.AnchoredDragScope
import kotlin.jvm.internal.Ref

class AnchoredDragAction(
    private val dragScope: AnchoredDragScope,
    private val offsetRef: Ref.FloatRef,
    private val kind: Int
) : (Float, Float) -> Unit {
    override fun invoke(offset: Float, velocity: Float) {
        // Every kind value takes the same two steps in the same order.
        when (this.kind) {
            0 -> {
                val scope = this.dragScope
                scope.a(offset, velocity)
                this.offsetRef.element = offset
            }

            1 -> {
                val scope2 = this.dragScope
                scope2.a(offset, velocity)
                this.offsetRef.element = offset
            }

            else -> {
                val scope3 = this.dragScope
                scope3.a(offset, velocity)
                this.offsetRef.element = offset
            }
        }
    }
}
