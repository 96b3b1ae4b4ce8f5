/*
 * Builds the HTML text of a queue-status message from a string template. It fills in the
 * customer's place in the queue and the expected wait, clamps both to minimum values and shows
 * them in bold.
 */
package com.work.app.ui.livechatFlow.viewHolder

import com.olimp.app.R
import com.work.app.databinding.ItemLcMessageQueueBinding
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.livechatFlow.item.LCMessageQueueItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.fromHtml
import com.work.app.util.setTextIfChanged

class LCMessageQueueVH(
    binding: ItemLcMessageQueueBinding
) : FlexibleViewHolder<LCMessageQueueItem, ItemLcMessageQueueBinding>(binding) {

    private val textTemplate by lazy { itemView.context.getString(R.string.message_queue_text) }
    private val minutesLabel by lazy { itemView.context.getString(R.string.message_queue_label_minutes) }
    private val secondsLabel by lazy { itemView.context.getString(R.string.message_queue_label_seconds) }

    override fun bindItem(
        item: LCMessageQueueItem,
        payload: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val actualItem = payloads[item.getItemClassName()] as? LCMessageQueueItem ?: item

        val message = actualItem.message

        val type = message.type as LCMessageType.Queue

        // Positions below 2 are shown as 1, so zero or negative positions never appear.
        val position = type.position.takeIf { it > 1 } ?: 1
        val positionText = position.toString()
        val positionStrongText = "<strong>$positionText</strong>"

        val timeText: String
        val timeUnitStrongText: String

        // Waits under a minute are shown in seconds with a floor of 5, e.g. 3 s shows 5 and 42 s
        // shows 42. Longer waits are shown in whole minutes rounded down, e.g. 150 s shows 2.
        if (type.waitInSeconds < 60) {
            val waitSeconds = type.waitInSeconds.takeIf { it >= 5 } ?: 5
            timeText = waitSeconds.toString()
            timeUnitStrongText = secondsLabel
        } else {
            val waitMinutes = (type.waitInSeconds / 60).takeIf { it >= 1 } ?: 1
            timeText = waitMinutes.toString()
            timeUnitStrongText = minutesLabel
        }

        val timeStrongText = "<strong>$timeText</strong>"
        val timeUnitStrongTextFull = "<strong>$timeUnitStrongText</strong>"

        // Each placeholder is replaced by its bold value, and [PERENOS] by an HTML line break;
        // fromHtml then turns the tags into styled text.
        val text = textTemplate
            .replace("[POSITION]", positionStrongText)
            .replace("[TIME]", timeStrongText)
            .replace("[TIME_FORMAT]", timeUnitStrongTextFull)
            .replace("[PERENOS]", "<br/>")

        binding.queueText.setTextIfChanged(
            text.fromHtml()
        )
    }
}
