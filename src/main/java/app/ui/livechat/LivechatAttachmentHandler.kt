/*
 * Handles two callbacks for the live chat screen, with the constructor's action number choosing
 * the behaviour. As a window insets listener it sets a view's margin: action 1 places the view
 * below the status bar and toolbar, and any other value lifts it above the navigation bar or
 * keyboard. As an activity result callback it takes a picked content uri and copies the content
 * into a cache file named from the uri and its MIME type. It then rejects the file as too large,
 * or builds an uploading attachment from the copy and passes it to the repository to send.
 */
package app.ui.livechat

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.olimp.app.R
import com.work.app.model.IS_QA
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.LivechatFragment
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.PathFromInputStreamUri
import com.work.app.util.writeStreamToCacheFile
import java.io.File

class LivechatAttachmentHandler(
    val fragment: LivechatFragment,
    val action: Int,
) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    /**
     * Runs on each insets dispatch, and the margin is assigned rather than added to, so repeated
     * calls do not accumulate.
     */
    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
        when (action) {
            1 -> {
                val insets = p1.getInsets(WindowInsetsCompat.Type.statusBars())
                val containerLp = p0.layoutParams as ViewGroup.MarginLayoutParams
                containerLp.topMargin = insets.top + fragment.requireContext().resources.getDimensionPixelSize(
                    R.dimen.toolbarSize)
                // Assigning the params back makes the view request a new layout with the changed
                // margin.
                p0.layoutParams = containerLp
            }
            else -> {
                val insets = p1.getInsets(WindowInsetsCompat.Type.navigationBars())
                val ime = p1.getInsets(WindowInsetsCompat.Type.ime())
                // The larger inset wins, so an open keyboard of 800 px hides a 48 px navigation
                // bar inset and the margin becomes 800 px plus the fixed dimension.
                val bottom = kotlin.math.max(insets.bottom, ime.bottom)
                val containerLp = p0.layoutParams as ViewGroup.MarginLayoutParams
                containerLp.bottomMargin =
                    bottom + fragment.requireContext().resources.getDimensionPixelSize(R.dimen.kseniaSpecialSpace)
                p0.layoutParams = containerLp
            }
        }
        // The insets are returned unchanged, not consumed.
        return p1
    }

    override fun onActivityResult(result: ActivityResult) {
        // Without a data uri nothing happens, and with one the result code must still be RESULT_OK
        // before any work is done.
        val uriFile = result.data?.data ?: return
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.activity?.run {
                val uriStr = uriFile.toString()
                // File is used only to take the last path segment of the uri string as a base
                // name; it does not point at a readable file.
                val file = File(uriStr)
                val mime =
                    contentResolver?.getType(uriFile) ?: "application/octet-stream"
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                // A known extension for the MIME type is appended, so a uri ending in 42 with type
                // image/png gives 42.png, and without one the bare segment is kept.
                val fileName = when {
                    extension != null -> "${file.name}.$extension"
                    else -> file.name
                }
                when (val content = pathFromInputStreamUri(uriFile, fileName)) {
                    is PathFromInputStreamUri.Success -> {
                        val pathName = content.path
                        val f2 = File(pathName)
                        // If the copied file does not exist, the pick is dropped without any
                        // message.
                        if (f2.exists()) {
                            // Files of 10 MB or more are rejected
                            if (f2.length() >= 10L * 1024 * 1024) {
                                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; needsScroll is
                                // cleared on this path and set on the upload path.
                                fragment.needsScroll = false
                                ComposeDialogRoutingBridge.showDialogOnLastHost(alertDialog {
                                    message = R.string.livechat_attachment_size_limit_message
                                }.toAlertCdr())
                            } else {
                                fragment.needsScroll = true
                                val viewModel = fragment.viewModel
                                // The attachment is built from the cached copy rather than the
                                // original uri, together with the MIME type resolved above.
                                val attachment = LCAttachment.createUploading(
                                    f2,
                                    mime
                                )
                                viewModel.livechatRepository.sendAttachment(attachment)
                            }
                        }
                    }
                    is PathFromInputStreamUri.Error -> {
                        val e = content.throwable
                        val viewModel = fragment.viewModel
                        // Copy failures reach the user only when IS_QA is true; otherwise they are
                        // ignored.
                        if (IS_QA) {
                            viewModel.showError(viewModel.errorMessageHandler.toErrorMessage(e))
                        }
                    }
                }
            }
        }
    }

    // Copies the content behind the uri into a local file and reports its path
    private fun FragmentActivity.pathFromInputStreamUri(uri: Uri, fileName: String): PathFromInputStreamUri {
        // An exception while opening, including the one !! throws on a null stream, returns an
        // Error before any copy is attempted.
        val stream = try {
            contentResolver.openInputStream(uri)!!
        } catch (e: Throwable) {
            return PathFromInputStreamUri.Error(e)
        }
        // Write failures also become an Error instead of propagating, so execution always reaches
        // the close call once the stream is open.
        val pathResult: PathFromInputStreamUri = try {
            PathFromInputStreamUri.Success(writeStreamToCacheFile(fileName, stream).path)
        } catch (e: Throwable) {
            PathFromInputStreamUri.Error(e)
        }
        stream.close()
        return pathResult
    }
}
