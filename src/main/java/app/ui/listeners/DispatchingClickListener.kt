/*
 * Routes a view click to one of three kinds of targets, chosen by the action code given at
 * construction: a live-chat screen, a date picker, or a video resolution row. The target must
 * match its action, or the cast in that branch throws.
 */
package app.ui.listeners

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.sellanor.chatsdk.src.presentation.LiveChatActivity
import com.work.app.uiCore.widget.PlayerControllerView

/**
 * Any action other than 0 or 1 treats the target as a PlayerControllerView.ResolutionVH.
 */
class DispatchingClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = this.target
        when (action) {
            0 -> {
                val liveChatActivity = target as LiveChatActivity
                liveChatActivity.p0(true, false, false)
                // Throws with the name liveChatView if c has not been set yet, so c(null) is never
                // reached in that case.
                val liveChatView = liveChatActivity.c ?: throw UninitializedPropertyAccessException("liveChatView")
                liveChatView.c(null)

            }

            1 -> {
                val materialDatePicker = target as MaterialDatePicker<*>
                materialDatePicker.A.isEnabled = materialDatePicker.x().U0()
                val checkableImageButton = materialDatePicker.y
                checkableImageButton.toggle()
                // Switches n between 0 and 1, and any value other than 1 becomes 1.
                materialDatePicker.n = if (materialDatePicker.n == 1) 0 else 1
                materialDatePicker.C(materialDatePicker.y)
                materialDatePicker.B()

            }

            else -> {
                val resolutionVH = target as PlayerControllerView.ResolutionVH
                val resolutionItem = resolutionVH.item
                // Nothing happens if the row has no item or no controller, so a click on a row
                // that is not fully bound has no effect.
                if (resolutionItem != null) {
                    val playerControllerView = resolutionVH.controller
                    if (playerControllerView != null) {
                        playerControllerView.selectResolution(resolutionItem.value)
                    }
                }
            }
        }
    }
}
