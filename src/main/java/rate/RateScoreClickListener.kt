/*
 * Handles a click by setting the rating score in the chat view model's view state, posting that
 * state, then focusing the comment field and showing the keyboard.
 */
package rate

import android.view.View
import com.work.app.databinding.DialogLivechatDorreNoBinding
import com.work.app.model.livechat.LCRating
import com.work.app.ui.livechatFlow.rate.LivechatRateDialog
import com.work.app.util.showKeyboard

class RateScoreClickListener(
    val dialog: LivechatRateDialog,
    val binding: DialogLivechatDorreNoBinding,
    val kind: Int,
) : Function1<View, Unit> {
  // kind 0 selects LIKED, any other kind selects DISLIKED
  override fun invoke(view: View) {
    when (this.kind) {
      0 ->
          run {
            val vm = this.dialog.chatViewModel
            val vs = vm.viewState
            // Reselecting the current score does nothing: no state is posted and focus is not
            // moved again.
            if (vs.rating.score != LCRating.Score.LIKED) {
              // Copy keeps the rating's other fields and changes only the score.
              vs.rating = vs.rating.copy(score = LCRating.Score.LIKED)
              vm.postState()
              this.binding.commentEdit.requestFocus()
              showKeyboard(this.binding.commentEdit)
            }
          }
      else ->
          run {
            val vm = this.dialog.chatViewModel
            val vs = vm.viewState
            // Same guard as the LIKED branch, tested against DISLIKED.
            if (vs.rating.score != LCRating.Score.DISLIKED) {
              vs.rating = vs.rating.copy(score = LCRating.Score.DISLIKED)
              vm.postState()
              this.binding.commentEdit.requestFocus()
              showKeyboard(this.binding.commentEdit)
            }
          }
    }
  }
}
