/*
 * Builds the list items for a CustomApiUrl screen. The add-entry item always comes first, followed
 * by one CustomApiUrlItem per entry, kept in the order of entries.
 */
package com.work.app.ui.customApiUrlFlow.mapper

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.model.CustomApiUrl
import com.work.app.ui.customApiUrlFlow.item.AddCustomApiUrlItem
import com.work.app.ui.customApiUrlFlow.item.CustomApiUrlItem

internal class CustomApiUrlContentMapperImpl : CustomApiUrlContentMapper {

    override fun buildItems(customApiUrl: CustomApiUrl): ArrayList<FlexibleComposeItem> {
        return arrayListOf<FlexibleComposeItem>().apply {
            // Add-entry item
            add(AddCustomApiUrlItem)

            // URL entries, numbered from 1
            customApiUrl.entries.forEachIndexed { index, entry ->
                val customApiUrlItem = CustomApiUrlItem(entry, index + 1)
                add(customApiUrlItem)
            }
        }
    }


}
