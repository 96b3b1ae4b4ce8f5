package callbacks

import android.view.View
import com.work.app.databinding.DialogShareBetBinding
import com.work.app.report.event.ShareHistoryBetAttemptEvent
import com.work.app.ui.shareBetFlow.ShareBetDialog
import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel

/**
 * Shares the bet straight to the app shown in the share dialog's social media slot [index] (0 the
 * first, 1 the second), as a video where that app takes video instead of a GIF. The attempt is
 * reported first, as the plain share button does; an empty slot does nothing.
 */
class SocialMediaClickHandler(
    private val binding: DialogShareBetBinding,
    private val dialog: ShareBetDialog,
    private val index: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val slot = if (index == 0) binding.socialMedia1View else binding.socialMedia2View
        val socialMedia = slot.getSocialMedia() ?: return
        val viewModel = dialog.shareBetViewModel
        viewModel.report.logEvent(ShareHistoryBetAttemptEvent(viewModel.screen))
        viewModel.handleAction(
            ShareBetDialogViewModel.Action.SHARE,
            socialMedia.packageName,
            socialMedia.isVideoInsteadGif,
        )
    }
}
