/*
 * Routes a click on a live chat view to one of five behaviours picked by the action number: 0 asks
 * to confirm closing the chat, 1 resets it, 2 opens a file chooser, 3 starts rating, and any other
 * value finishes the host activity. The fragment's view model and activity are read at click time,
 * not at construction.
 */
package app.ui.livechat

import android.content.Intent
import android.view.View
import com.olimp.app.R
import com.work.app.model.navCmd.LivechatRateNavCmd
import com.work.app.other.resolveFragmentString
import com.work.app.ui.livechatFlow.LivechatFragment
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.hideKeyboard
import com.work.app.util.showNoAppToast

class LivechatClickHandler(
    val fragment: LivechatFragment,
    val action: Int,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (action) {
            0 -> {
                fragment.activity.hideKeyboard()
                val viewModel = fragment.viewModel
                // The close dialog is filled in by LivechatCloseDialogBuilder in its dialog mode
                // (action 0), whose Yes button resets the chat.
                ComposeDialogRoutingBridge.showDialogOnLastHost(
                    alertDialog(LivechatCloseDialogBuilder(viewModel, 0)).toAlertCdr()
                )
            }
            1 -> fragment.viewModel.livechatRepository.resetChat()
            2 -> {
                fragment.activity.hideKeyboard()
                fragment.activity?.run {
                    // Any MIME type is allowed, and the openable category limits the choices to
                    // content that can be opened as a stream.
                    val target = Intent(Intent.ACTION_GET_CONTENT)
                    target.type = "*/*"
                    target.addCategory(Intent.CATEGORY_OPENABLE)
                    val intent = Intent.createChooser(target, fragment.resolveFragmentString(R.string.choose_app))
                    // If no app can handle the chooser intent, a toast is shown instead of
                    // launching it.
                    if (intent.resolveActivity(packageManager) != null) {
                        fragment.activityLauncher.launch(intent)
                    } else {
                        showNoAppToast()
                    }
                }
            }
            3 -> {
                val viewModel = fragment.viewModel
                val repository = viewModel.livechatRepository
                // The current rating is copied with its first constructor argument set to true;
                // with no current value, neither the store nor the navigation happens.
                val rating = repository.getRatingLiveData().value?.copy(true)
                if (rating != null) {
                    repository.setRating(rating)
                    viewModel.navigate(navCmd = LivechatRateNavCmd(rating))
                }
            }
            else -> {
                fragment.activity?.run {
                    finish()
                }
            }
        }
    }
}
