/*
 * Handles taps on a document attachment row, choosing the action by the type fixed at
 * construction. The holder's attachment and events are read at click time, and a null in either
 * makes the tap do nothing. Type 0 requests a preview, type 1 opens the uploaded link, and any
 * other type deletes a failed upload.
 */
package app.livechat.bind

import android.view.View
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.viewHolder.LCAttachmentDocumentVH

@Suppress("FunctionName")
class DocumentAttachmentClickHandler(
    @JvmField val viewHolder: LCAttachmentDocumentVH,
    @JvmField val type: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                viewHolder.attachment?.let { viewHolder.events?.onAttachmentPreview(it) }
            }

            1 -> {
                viewHolder.attachment?.let { attachment ->
                    val event = viewHolder.events ?: return@let

                    // The link opens only after the upload finishes, and taps while uploading or
                    // after an error are ignored.
                    when (attachment.state) {
                        is LCAttachment.State.Uploading,
                        is LCAttachment.State.Error,
                        -> Unit
                        is LCAttachment.State.Uploaded ->
                            event.onLinkOpened(attachment.state.url)
                    }
                }
            }

            else -> {
                viewHolder.attachment?.let { attachment ->
                    val event = viewHolder.events ?: return@let

                    when (attachment.state) {
                        is LCAttachment.State.Uploading -> Unit
                        is LCAttachment.State.Error -> event.onAttachmentDelete(attachment)
                        is LCAttachment.State.Uploaded -> Unit
                    }
                }
            }
        }
    }
}
