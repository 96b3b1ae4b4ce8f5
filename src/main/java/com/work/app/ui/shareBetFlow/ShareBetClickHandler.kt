/*
 * Acts as a View click callback: it logs a share-attempt event for the view model's current
 * screen, then requests the SHARE action.
 */
package com.work.app.ui.shareBetFlow

import android.view.View
import com.work.app.report.event.ShareHistoryBetAttemptEvent

class ShareBetClickHandler(
    val dialog: ShareBetDialog
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val viewModel = dialog.shareBetViewModel
        viewModel.report.logEvent(ShareHistoryBetAttemptEvent(viewModel.screen))
        viewModel.handleAction(ShareBetDialogViewModel.Action.SHARE, null, false)
    }

}
