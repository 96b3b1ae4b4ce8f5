/*
 * Acts as one two-argument function whose mode picks among three unrelated jobs and casts both
 * arguments and target to the types that job expects, so a mismatched pairing throws
 * ClassCastException. Mode 0 folds a coroutine context element into an accumulating context, with
 * target as a shared Ref of leftover elements that it shrinks as keys are matched. Mode 1 returns
 * a retry delay as a Long from an ExponentialRetryDelay. Any other mode draws a circle and returns
 * Unit.
 */
package app.ui.lambdas3

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.retry.ExponentialRetryDelay
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.HttpHeaders
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CopyableThreadContextElement

class MultiplexFunction2(val mode: Int, val target: Any?, val flag: Boolean) : Function2<Any, Any, Any> {

    /**
     * Always selects mode 1, with the delay as target.
     */
    constructor(flag: Boolean, target: ExponentialRetryDelay) : this(1, target, flag)

    override fun invoke(p1: Any, p2: Any): Any {
        return when (mode) {
            0 -> {
                // Copyable elements are copied for a new child or merged with a matching element still left over
                val (context, element) = p1 as CoroutineContext to p2 as CoroutineContext.Element
                if (element !is CopyableThreadContextElement<*>) context + element
                else {
                    target as Ref.ObjectRef<CoroutineContext>
                    // No leftover element has this key, so flag chooses whether the element's T()
                    // result or the element itself is added.
                    if (target.element[element.key] == null) context + if (flag) element.T() else element
                    else {
                        // Removing the matched key means a later element with the same key finds
                        // nothing and takes the branch above.
                        target.element = target.element.minusKey(element.key)
                        context + element.c0()
                    }
                }
            }

            1 -> {
                // Optionally waits at least as long as the Retry-After header asks, in seconds
                val (context, attempt) = p1 as HttpRetryDelayContext to p2 as Int
                target as ExponentialRetryDelay
                // Header seconds become milliseconds: base delay 2000 and header "5" give
                // max(2000, 5000) = 5000. A missing or non-numeric header gives 0, so the base
                // delay wins.
                if (flag) max((target.invoke(context, attempt) as Number).toLong(), context.response?.headers?.get(HttpHeaders.t)?.toLongOrNull()?.let { it * 1000L } ?: 0L)
                else (target.invoke(context, attempt) as Number).toLong()
            }

            else -> {
                val (scope, offset) = p1 as DrawScope to p2 as Offset
                target as SliderColors

                with(scope) {
                    // Radius is half of SliderDefaults.b, converted to pixels with the scope's
                    // density.
                    drawCircle(color = target.c(flag, true), radius = SliderDefaults.b.toPx() / 2f, center = offset)
                }
            }
        }
    }
}
