/*
 * Handles taps on an image attachment, choosing the action by the type fixed at construction.
 * Attachment and events are read from the holder at click time, so a null in either turns the tap
 * into a no-op. Type 0 requests a preview, type 1 copies the uploaded link, and any other type
 * deletes a failed upload.
 */
package app.livechat.bind

import android.view.View
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.viewHolder.LCAttachmentImageVH

@Suppress("FunctionName")
class ImageAttachmentClickHandler(
    @JvmField val holder: LCAttachmentImageVH,
    @JvmField val type: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                holder.attachment?.let { attachment ->
                    holder.events?.onAttachmentPreview(attachment)
                }
            }

            1 -> {
                holder.attachment?.let { attachment ->
                    val event = holder.events ?: return@let
                    // Only a finished upload passes its URL string to onTextCopy, and uploading or
                    // failed states ignore the tap.
                    when (attachment.state) {
                        is LCAttachment.State.Uploading,
                        is LCAttachment.State.Error,
                        -> Unit

                        is LCAttachment.State.Uploaded ->
                            event.onTextCopy(attachment.state.url)
                    }
                }
            }

            else -> {
                holder.attachment?.let { attachment ->
                    val event = holder.events ?: return@let

                    // Deletion is the only action in this branch, and it runs only in the Error
                    // state.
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
