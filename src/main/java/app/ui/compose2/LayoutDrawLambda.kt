/*
 * Serves as one function object for three jobs picked by arity: placing two measured children,
 * building a results request for a date, and drawing a rounded rectangle. The three constructor
 * values are shared slots whose meaning depends on arity. rawValue holds a constraints value, a
 * date in epoch milliseconds, or a color. first and second hold the two children, the sport and
 * API, or two radius states.
 */
package app.ui.compose2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.work.api.impl.MatchApiImpl
import com.work.api.model.Sport
import com.work.api.request.ResultsByRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LayoutDrawLambda(
    val rawValue: Long,
    val first: Any?,
    val second: Any?,
    val arity: Int,
) : (Any) -> Any? {
    /**
     * Fixes arity 0 and stores the width value in rawValue.
     */
    constructor(child: Placeable, ind: Placeable, width: Long) : this(width, child, ind, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any): Any? = when (arity) {
        0 -> (first as Placeable).let { child ->
            it as Placeable.PlacementScope
            it.h(child, 0, 0)
            it.h(
                second as Placeable,
                Constraints.i(rawValue) - second.a_4,
                0
            )
        }

        1 -> {
            // the incoming string is not used; the date pattern is fixed
            first as Sport
            second as MatchApiImpl

            // format
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

            // result
            ResultsByRequest(
                sdf.format(Date(rawValue)),
                first.id,
                second.language,
                second.regionId,
                second.timeShiftSource.currentShift,
            )
        }

        // rounded corners
        else -> (first as State<Dp>).value.value.let { radius1 ->
            (second as State<Dp>).value.value.let { radius2 ->
                val context = (it as DrawScope)
                context.s0(
                    color = rawValue,
                    cornerRadius = CornerRadius(
                        context.C1(radius1),
                        context.C1(radius2)
                    )
                )
            }
        }
    }
}
