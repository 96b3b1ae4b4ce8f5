/*
 * Renders an ErrorItem through Compose inside a view-based list row, drawing it at full width.
 */
package com.work.app.ui.common.viewHolder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

import com.work.app.databinding.ItemComposeMpWcBinding
import com.work.app.ui.common.item.ErrorItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.preview.PreviewObjects

import org.koin.core.component.KoinComponent

class ErrorVH(
    binding: ItemComposeMpWcBinding
) : FlexibleViewHolder<ErrorItem, ItemComposeMpWcBinding>(binding), KoinComponent {

    override fun bindItem(item: ErrorItem, payload: Any?, payloads: HashMap<String, Any?>) {
        // A payload stored under the key from getItemClassName replaces the bound item, so a
        // partial update can draw a newer ErrorItem; without that payload the original item is
        // drawn.
        val tmpItem = (payloads[item.getItemClassName()] as? ErrorItem) ?: item

        // Each bind sets the composable content again, and the untyped payload is passed as the
        // action listener only when it is an ActionListener, otherwise null.
        binding.contentCompose.setContent {
            tmpItem.Content(
                modifier = Modifier.fillMaxWidth(),
                callback = payload as? ActionListener,
                position = PreviewObjects.itemPosition
            )
        }
    }
}
