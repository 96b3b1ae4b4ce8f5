/*
 * Writes a progress value to the view model at most once per 80 ms interval, using a shared
 * LongRef as the time of the last accepted write, and both modes behave the same. Example: with
 * the last write at 1000 ms, a call at 1050 is dropped and not retried, while one at 1081 is
 * written and moves the mark to about 1081.
 */
package app.callbacks

import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel
import kotlin.jvm.internal.Ref

class ThrottledValueSetter(
    private val lastUpdateTime: Ref.LongRef,
    private val viewModel: ShareBetDialogViewModel,
    private val mode: Int,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        when (mode) {
            0 -> {
                // Ограничиваем частоту обновления: не чаще раза в 80 мс
                if (System.currentTimeMillis() - lastUpdateTime.element > 80L) {
                    viewModel.progress.value = value
                    lastUpdateTime.element = System.currentTimeMillis()
                }
            }

            else -> {
                if (System.currentTimeMillis() - lastUpdateTime.element > 80L) {
                    viewModel.progress.value = value
                    lastUpdateTime.element = System.currentTimeMillis()
                }
            }
        }
    }
}
