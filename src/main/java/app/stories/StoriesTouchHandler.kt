/*
 * Keeps story touch state current. Case 0 stores a tapped element id and stamps the current time,
 * while any other index takes a MotionEvent and refreshes the timestamp only for certain actions.
 */
package app.stories

import android.view.MotionEvent
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.work.app.ui.storiesFlow.storiesTimerContext
import com.work.app.util.passwordRegex

class StoriesTouchHandler(
    private val elementIdState: MutableState<Any?>,
    private val lastTouchTime: MutableLongState,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val elementId = p1 as String
                val targetName = storiesTimerContext
                elementIdState.value = elementId
                val fieldName = passwordRegex
                lastTouchTime.longValue = System.currentTimeMillis()
            }
            else -> {
                val event = p1 as MotionEvent
                val action = event.action
                // Actions 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; other actions, such
                // as ACTION_UP, leave the timestamp unchanged.
                if (action == 0 || action == 2) {
                    // The state must hold a Boolean here, and the time is refreshed only when it
                    // is true.
                    if (elementIdState.value as Boolean) {
                        lastTouchTime.longValue = System.currentTimeMillis()
                    }
                }
            }
        }
    }
}
