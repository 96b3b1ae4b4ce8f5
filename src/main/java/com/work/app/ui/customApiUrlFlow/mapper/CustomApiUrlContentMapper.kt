/*
 * Contract for turning a CustomApiUrl into an ordered list of flexible compose items.
 */
package com.work.app.ui.customApiUrlFlow.mapper

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.model.CustomApiUrl

interface CustomApiUrlContentMapper {

    fun buildItems(customApiUrl: CustomApiUrl): ArrayList<FlexibleComposeItem>

}
