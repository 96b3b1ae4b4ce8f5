/*
 * Packs several unrelated one-argument callbacks into one function type, with kind choosing the
 * branch at construction. Each branch casts the argument and the target to its own expected types,
 * so a mismatched combination fails with a ClassCastException when invoked. Every branch returns
 * Unit.
 */
package app.ui.callbacks2

import androidx.compose.material3.SliderState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import app.lambdas3.SliderValueAction
import com.work.app.uiCore.BaseTopBarListener
import io.ktor.http.CodecsKt
import kotlin.math.roundToInt

/**
 * One-argument callbacks sharing a captured [target] and flag; [kind] selects the variant:
 * 0 = URL-encodes a byte into a StringBuilder, 1 = passes a measured height to a
 * [BaseTopBarListener], 2 = draws behind content, 3 = sets a graphics layer value,
 * otherwise = slider semantics.
 */
internal class CallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val negated: Boolean,
) : (Any?) -> Any {

    /** URL-encode a StringBuilder: pass-through safe bytes, encode the rest. */
    constructor(target: StringBuilder, negated: Boolean) :
        this(kind = 0, target = target, negated = negated)


    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val char = p1 as Byte
                // Bytes in either set are appended as a character first, so the '+' rule below
                // applies only to a byte 32 that is outside both sets. With negated true that byte
                // becomes '+'; every other remaining byte goes through CodecsKt.g.
                if (char in CodecsKt.a || (char in CodecsKt.f))
                    (target as StringBuilder).append(char.toInt().toChar())
                else if (negated && char.toInt() == 32)
                    (target as StringBuilder).append('+')
                else
                    (target as StringBuilder).append(CodecsKt.g(char))
                Unit
            }

            // Example: a packed value 0x0000006400000080 passes 128. Nothing is forwarded when
            // negated is true.
            1 -> {
                // low 32 bits of the packed size
                if (!negated) (target as BaseTopBarListener).onTabSelected(((p1 as IntSize).a and 0xffffffffL).toInt())
                Unit
            }

            // Skipped when negated is true; otherwise the State is read again on each draw.
            2 -> {
                if (!negated) DrawScope.i1(
                    p1 as DrawScope,
                    Color.c,
                    0L,
                    0L,
                    ((target as State<*>).value as Number).toFloat(),
                    0, 118
                )
                Unit
            }

            // When negated, the constant 1.0f is used and the target lambda is never called;
            // otherwise the lambda is invoked on every call.
            3 -> {
                if (negated) (p1 as GraphicsLayerScope).b(1.0f)
                else (p1 as GraphicsLayerScope).b(
                    ((target as () -> Any?)() as Number).toFloat()
                )
                Unit
            }

            else -> {
                // Only this first call depends on negated; the two properties below are set either
                // way. The value text is rounded to two decimals: 0.456 becomes 45.6, rounds to 46
                // and is shown as "0.46".
                if (!negated) SemanticsPropertiesKt.c(p1 as SemanticsPropertyReceiver)
                (p1 as SemanticsPropertyReceiver).f(
                    SemanticsProperties.c,
                    (((target as SliderState).d() * 100).roundToInt() / 100.0f).toString()
                )
                (p1 as SemanticsPropertyReceiver).f(
                    SemanticsActions.i,
                    AccessibilityAction(null, SliderValueAction((target as SliderState), 1))
                )
                Unit
            }

        }
    }

}
