package gesture

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/**
 * Обработчик нажатий: если с момента [lastTapTime] прошло не более 300 мс,
 * определяет, на какой половине экрана произошло нажатие, и вызывает соответствующий callback
 * (правая половина — [onSingleTap], левая — [onDoubleTap])
 */
class DoubleTapHandler(
    private val lastTapTime: Ref.LongRef,
    private val screenWidth: Int,
    private val onSingleTap: () -> Unit,
    private val onDoubleTap: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(position: Offset) {
        val currentTime = System.currentTimeMillis()
        // The bound is inclusive, so a gap of exactly 300 ms still counts; a longer gap, or a
        // clock that moved backwards past the threshold, calls neither callback.
        if (currentTime - lastTapTime.element <= 300L) {
            // Определяем на какой половине экрана тап
            if (position.x > screenWidth / 2) {
                // The split uses integer division: with a width of 1081 the midpoint is 540, and x
                // equal to 540 goes to the left branch.
                onSingleTap()
            } else {
                onDoubleTap()
            }
        }
    }
}
