/*
 * Renders an agent's rich message as a row of tappable buttons inside a flexbox. bindItem takes a
 * newer item from the payloads when one is present. It then grows or shrinks the flexbox so that
 * it holds one LCButtonView per button, and updates each view's margins, button and text only
 * where they differ. Every added view shares clickListener, which reports the tapped button
 * together with the message of the item bound at the moment of the tap.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.view.ViewGroup
import androidx.core.view.get
import com.work.app.databinding.ItemLcMessageRichAgentBinding
import com.work.app.model.UISpace
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.common.other.SpacesResolver
import com.work.app.ui.livechatFlow.LCButtonView
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageRichAgentItem
import com.work.app.uiCore.DebounceOnClickListener
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setTextIfChanged
import com.work.app.util.context
import java.util.HashMap

class LCMessageRichAgentVH(
    binding: ItemLcMessageRichAgentBinding
) : FlexibleViewHolder<LCMessageRichAgentItem, ItemLcMessageRichAgentBinding>(
    binding = binding
) {

    lateinit var item: LCMessageRichAgentItem
    var livechatEvents: LivechatEvents? = null

    /**
     * Reads item when the click fires, not when the listener is built, so a recycled view reports
     * the message it currently shows. Taps on views that are not LCButtonView, or that carry no
     * button, are ignored.
     */
    private val clickListener = DebounceOnClickListener { button ->
        val buttonView = (button as? LCButtonView) ?: return@DebounceOnClickListener
        val lcButton = buttonView.button ?: return@DebounceOnClickListener
        livechatEvents?.onMessageButtonClicked(item.message, lcButton)
    }

    /**
     * Resolved once per holder from the small UI space and used as both the top and the right
     * margin of every button.
     */
    private val spacing = SpacesResolver(context).resolve(UISpace.SMALL)

    override fun bindItem(item: LCMessageRichAgentItem, eventsHandler: Any?, payloads: HashMap<String, Any?>) {
        var updatedItem = item

        (payloads[item.getItemClassName()] as? LCMessageRichAgentItem)?.let {
            updatedItem = it
        }

        livechatEvents = eventsHandler as? LivechatEvents
        this.item = updatedItem

        val type = updatedItem.message.type as? LCMessageType.RichMessage

        // A message that is not rich gets an empty flexbox, so no buttons from a previously bound
        // item stay visible.
        if (type == null) {
            binding.flexboxLayout.removeAllViews()
            return
        }

        // Buttons from all elements, flattened in order; each button's index matches the child
        // index it fills in the flexbox below.
        val buttons = type.elements.flatMap { it.buttons }

        val buttonViewsCount = binding.flexboxLayout.childCount
        val buttonsCount = type.countButtons

        // Keep exactly one button view per button
        if (buttonsCount > buttonViewsCount) {
            val difference = buttonsCount - buttonViewsCount

            for (i in 1..difference) {
                LCButtonView(context, null, 0).let {
                    it.setOnClickListener(clickListener)
                    binding.flexboxLayout.addView(it)
                }
            }
        } else if (buttonViewsCount > buttonsCount) {
            val difference = buttonViewsCount - buttonsCount

            // Each pass removes the current last child. For example, with 5 views and 3 buttons, i
            // = 1 removes index 4 and i = 2 removes index 3.
            for (i in 1..difference) {
                binding.flexboxLayout.removeViewAt(buttonViewsCount - i)
            }
        }

        buttons.forEachIndexed { index, lcButton ->
            (binding.flexboxLayout[index] as? LCButtonView)?.let {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    if (params.leftMargin != 0 ||
                        params.topMargin != spacing ||
                        params.rightMargin != spacing ||
                        params.bottomMargin != 0
                    ) {
                        // Margins are written and layoutParams reassigned only when some value
                        // differs, so rebinding the same item does not request a new layout.
                        params.leftMargin = 0
                        params.rightMargin = spacing
                        params.topMargin = spacing
                        params.bottomMargin = 0

                        it.layoutParams = params
                    }
                }

                if (it.button != lcButton) {
                    it.button = lcButton
                }

                it.setTextIfChanged(lcButton.text)
            }
        }
    }
}
