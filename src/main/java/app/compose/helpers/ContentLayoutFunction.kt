/*
 * Runs one of five unrelated three-argument bodies, picked by the stored case, and casts the
 * untyped arguments to the types that body needs. Case 0 builds a code text field state and case 1
 * classifies an HTTP response. Case 2, case 3 and any other value run a measure-and-layout pass,
 * and the last two shrink the reported size by padding on both sides. Arguments must match the
 * casts of the chosen case, or a ClassCastException is thrown.
 */
package app.compose.helpers

import androidx.compose.material3.BadgeKt
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.ui.layout.HorizontalRuler
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import app.compose.rulers.RulersLambda
import app.composeui.placement.PlacementLambda
import app.ui.compose5.ComposeUiLambda
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldUIState
import io.ktor.client.statement.HttpResponse

/**
 * Reúne várias funções de três argumentos; `case` escolhe qual corpo é executado.
 */
class ContentLayoutFunction(val case: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        return when (case) {
            0 -> {
                val error = first as Boolean
                val wrapper = second as TextWrapper
                val value = third as String
                // The arguments arrive as error, wrapper, value, but the state constructor takes
                // them in the reverse order.
                CodeTextFieldUIState(value , wrapper , error)
            }

            1 -> {
                // Repete a requisição apenas para respostas 5xx
                val response = third as HttpResponse
                val statusCode = response.status.value
                // Only the third argument is read, so 503 gives true and 404 gives false.
                statusCode in 500..599
            }

            2 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val ruler: HorizontalRuler = BadgeKt.a
                // The child is measured with the incoming constraints unchanged, so the layout
                // reports exactly its size and adds no alignment lines.
                val placeable = measurable.measure(constraints)
                scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    RulersLambda(14),
                    ComposeUiLambda(placeable, 2)
                )
            }

            3 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val padding = with(scope) { AccessibilityUtilKt.a.roundToPx() }
                // Padding applies to both sides, so it is doubled: 8 px becomes 16.
                val totalPadding = 2 * padding
                val placeable = measurable.measure(ConstraintsKt.i(totalPadding, 0, constraints))
                // The reported width drops by the doubled padding. With 8 px padding, a 100 px
                // wide child gives an 84 px wide layout, and the placement block gets the
                // single-side padding with 1.
                scope.layout(
                    placeable.width - totalPadding,
                    placeable.height,
                    placementBlock = PlacementLambda(padding, 1, placeable)
                )
            }

            else -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val padding = with(scope) { AccessibilityUtilKt.b.roundToPx() }
                val totalPadding = 2 * padding
                // Mirrors case 3 on the vertical axis. With 4 px padding, a 48 px tall child
                // reports a 40 px height, and the placement block gets 0 instead of 1.
                val placeable = measurable.measure(ConstraintsKt.i(0, totalPadding, constraints))
                scope.layout(
                    placeable.width,
                    placeable.height - totalPadding,
                    placementBlock = PlacementLambda(padding, 0, placeable)
                )
            }
        }
    }

}
