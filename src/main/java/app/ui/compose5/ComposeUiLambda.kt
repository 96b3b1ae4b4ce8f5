/*
 * Gathers many small, unrelated Compose callbacks into one function object, where the selector
 * fixed at construction picks the branch every call runs. Branches build transitions, set
 * semantics, read a runtime class, set a JsonBuilder flag, format a pair, write ruler values or
 * return constants. Each branch casts the argument to the type it needs, so a wrong type throws
 * ClassCastException; any other selector returns Unit.
 */
package app.ui.compose5

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.material3.BadgeKt
import androidx.compose.ui.graphics.TransformOriginKt
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.work.app.ui.fastBetConfigureFlow.model.ContentUiState

import kotlinx.serialization.json.JsonBuilder

import lambdas.ScrollValueSupplier

class ComposeUiLambda(
    val selector: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // Chains transition l, built from 0.87, origin (0.5, 0.5) and a spec from d(300, 0),
            // with transition i, which is built from a second, identical spec.
            0 -> EnterExitTransitionKt.l(0.87f, TransformOriginKt.a(0.5f, 0.5f), AnimationSpecKt.d(300, 0, null, 6))
                .b(EnterExitTransitionKt.i(AnimationSpecKt.d(300, 0, null, 6), 0.0f, 2))
            1 -> 100L
            2 -> AnimatedContentKt.d(EnterExitTransitionKt.g(null, 0.0f, 3), EnterExitTransitionKt.i(null, 0.0f, 3))
            // Branches 3, 4, 12 and 13 make the same call and differ only by selector.
            3 -> { SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver); Unit }
            4 -> { SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver); Unit }
            // Returns the runtime class, so each ContentUiState subtype yields its own class;
            // branch 6 matches.
            5 -> (p1 as ContentUiState).javaClass
            6 -> (p1 as ContentUiState).javaClass
            7 -> { (p1 as JsonBuilder).e = true; Unit }
            8 -> null
            9 -> Unit
            // Pair("a", 1) yields "a: 1"; a null part prints as null.
            10 -> { val p = (p1 as Pair<*, *>); "${p.first}: ${p.second}" }
            11 -> null
            12 -> { SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver); Unit }
            13 -> { SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver); Unit }
            14 -> {
                val scope = p1 as RulerScope
                // High 32 bits of the packed size value
                val f = (scope.j1().a() shr 32).toInt().toFloat()
                // A packed value whose high half is 100 writes 100f to BadgeKt.b; BadgeKt.a is
                // always set to 0.
                scope.N0(BadgeKt.b, f)
                scope.N0(BadgeKt.a, 0.0f)
                Unit
            }
            15 -> true
            16 -> { SemanticsPropertiesKt.q(p1 as SemanticsPropertyReceiver, 0); Unit }
            17 -> Unit
            18 -> { SemanticsPropertiesKt.i(p1 as SemanticsPropertyReceiver); Unit }
            19 -> { SemanticsPropertiesKt.i(p1 as SemanticsPropertyReceiver); Unit }
            20 -> p1 as Int
            21 -> Unit
            22 -> {
                // Both range suppliers use ScrollValueSupplier(24), and reverse scrolling is off.
                SemanticsPropertiesKt.m(
                    p1 as SemanticsPropertyReceiver,
                    ScrollAxisRange(ScrollValueSupplier(24), ScrollValueSupplier(24), false),
                )
                Unit
            }
            23 -> Unit
            24 -> { SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver); Unit }
            // Halves the value, for example 12f gives 6f.
            25 -> (p1 as Float) * 0.5f
            26 -> true
            27 -> { SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver); Unit }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as SemanticsPropertyReceiver).f(SemanticsProperties.w as SemanticsPropertyKey<Any>, Unit)
                Unit
            }
            else -> Unit
        }
    }
}
