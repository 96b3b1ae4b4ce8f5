/*
 * Sizes a spacer row from a SpacerItem's height, preferring an updated item delivered in the
 * payloads under its class-name key.
 */
package com.work.app.ui.common.viewHolder

import android.util.TypedValue

import androidx.viewbinding.ViewBinding

import com.work.app.databinding.ItemSpacerBinding
import com.work.app.ui.common.item.SpacerItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName

class SpacerVH(
    binding: ItemSpacerBinding
) : FlexibleViewHolder<SpacerItem, ItemSpacerBinding>(binding) {

    override fun bindItem(item: SpacerItem, payload: Any?, payloads: HashMap<String, Any?>) {
        val tmpItem = (payloads[item.getItemClassName()] as? SpacerItem) ?: item
        // The height's fractional dp part is dropped before conversion to pixels: 12.7 dp becomes
        // 12, which at display density 2.0 gives 24 px.
        val context = binding.rootFrame.context
        // Spacer height is given in dp
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            tmpItem.height.value.toInt().toFloat(),
            context.resources.displayMetrics
        ).toInt()
        val spacer = binding.spacerFrame
        val layoutParams = spacer.layoutParams
        // Layout params are written back only when the height actually differs, avoiding a
        // needless relayout; null params leave the spacer as it is.
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height
            spacer.layoutParams = layoutParams
        }
    }
}
