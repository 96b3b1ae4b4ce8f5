/*
 * Represents the "no gif" choice in the gif picker as a tile with a crossed-circle icon. It draws
 * itself either in Compose through Content or in views through a binding and NoGifVH. Both paths
 * report a click as onGifSelected(null): the Compose path through the callback passed to Content,
 * the view path through the view holder's events. Its key is a fixed string, and selected both
 * adds a border and is the only value isSameItem compares.
 */
package com.work.app.ui.shareBetFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.databinding.ItemShareBetNoGifBinding
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.viewHolder.NoGifVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.colors.borderColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.setDebouncedClickListener

class NoGifItem(
    val selected: Boolean,
) : FlexibleItem<ItemShareBetNoGifBinding>() {

    /**
     * This fixed string is shared by every instance and used as both itemId and type name, so two
     * NoGifItems in one list would have the same key.
     */
    private val itemKey = "NoGifItem"

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Clip comes first so that the border drawn when selected follows the 4dp rounded corners,
        // matching the GifItem tiles.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .smartClickable {
                    // A null model stands for "no gif", so the handler can tell it apart from a
                    // GifModel click.
                    (callback as? GifEvents)?.onGifSelected(null)
                }
                .applyIf(selected) {
                    Modifier.border(
                        2.dp,
                        borderColor,
                        RoundedCornerShape(4.dp)
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The icon is fixed at 32dp and centered by contentAlignment, whatever tile size the
            // modifier gives.
            androidx.compose.material3.Icon(
                painter = painterResource(R.drawable.ic_crossed_circle),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = AppTheme.appColorScheme.iconTint
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemShareBetNoGifBinding {
        // The view is inflated without attaching it to parent; contentLayout in this binding gets
        // the click listener in createViewHolder.
        return ItemShareBetNoGifBinding.inflate(inflater, parent, false)
    }



    override val itemId: Any get() {
        return itemKey
    }

    override fun createViewHolder(binding: ItemShareBetNoGifBinding): FlexibleViewHolder<*, ItemShareBetNoGifBinding> {
        val vh = NoGifVH(binding)
        // The listener reads vh.callback at click time, so a callback attached after this returns
        // is still used. This view path sends the same null as the composable.
        binding.contentLayout.setDebouncedClickListener{
            // If events is null when the click happens, the safe call makes the click do nothing.
            vh.events?.onGifSelected(null)
        }
        return vh
    }

    override fun getTypeName(): String {
        return itemKey
    }

    /**
     * Only selected is compared because the item holds no other data. For example, NoGifItem(true)
     * against NoGifItem(false) gives false, so a change in selection counts as changed content.
     */
    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        return if(otherItem !is NoGifItem) {
            return false
        } else{
            return otherItem.selected == selected
        }
    }
}
