/*
 * Binds a date separator in the chat list, choosing a relative label or a formatted day from the
 * item's timestamp.
 */
package com.work.app.ui.livechatFlow.viewHolder

import com.olimp.app.R
import com.work.app.databinding.ItemLcDateBinding
import com.work.app.ui.livechatFlow.item.LCDateItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.DateUtils
import com.work.app.util.RelativeDay
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTextResourceOrClear

class LCDateVH(
    binding: ItemLcDateBinding
) : FlexibleViewHolder<LCDateItem, ItemLcDateBinding>(binding) {
    /**
     * Both formats are created once per holder and reused on every bind.
     */
    val dayMonthFormat = createDateFormat("dd MMM")
    val fullDateFormat = createDateFormat("dd.MM.yyyy")

    override fun bindItem(
        item: LCDateItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCDateItem ?: item
        val timestamp = newItem.timestamp

        // Today, yesterday and the day before get string resources. Any other day of the current
        // or previous year uses the dd MMM pattern, so a timestamp on 5 March prints as something
        // like 05 Mar.
        when (DateUtils.relativeDay(fullDateFormat, timestamp)) {
            RelativeDay.Today -> {
                binding.secondText.setTextResourceOrClear(R.string.today)
            }
            RelativeDay.Yesterday -> {
                binding.secondText.setTextResourceOrClear(R.string.yesterday)
            }
            RelativeDay.DayBeforeYesterday -> {
                binding.secondText.setTextResourceOrClear(R.string.day_before_yesterday)
            }
            RelativeDay.CurrentYear, RelativeDay.PreviousYear -> {
                binding.secondText.setTextIfChanged(timestamp.formatDate(dayMonthFormat))
            }
        }
    }
}
