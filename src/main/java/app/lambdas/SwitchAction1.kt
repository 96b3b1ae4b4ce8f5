/*
 * One Function1 dispatches on caseIndex to small bodies built around the stored Int. These bodies
 * build a coil image from the argument and a field of the ImageRequest, throw an index error
 * naming the argument, fill an error UI builder, or return the argument itself.
 */
package app.lambdas

import coil3.Image_androidKt
import coil3.request.ImageRequest
import coil3.util.ContextsKt
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider

// Shared lambda body; caseIndex selects which of the merged lambdas runs.
class SwitchAction1(val argument: Int, val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(param: Any): Any {
        return when (caseIndex) {
            0 -> Image_androidKt.b(ContextsKt.a(this.argument, (param as ImageRequest).a))
            1 -> Image_androidKt.b(ContextsKt.a(this.argument, (param as ImageRequest).a))
            // Cases 2 and 3 always throw, so invoke never returns for them. Their messages differ
            // only in naming a collection or a sequence.
            2 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index ${this.argument}.")
            3 -> throw IndexOutOfBoundsException("Sequence doesn't contain element at index ${this.argument}.")
            4 -> {
                (param as ErrorUiStateBuilder).apply {
                    // apply changes the received builder in place, and the branch returns Unit
                    // rather than the builder.
                    lottieProvider = StopWatchLottieProvider
                    // The qualified reference picks the Int stored here, not any member of the
                    // builder receiver.
                    title = this@SwitchAction1.argument.toTextWrapper()
                    subtitle = R.string.match_status_any_message.toTextWrapper()
                }
                Unit
            }
            else -> this.argument
        }
    }
}
