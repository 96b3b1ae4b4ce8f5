/*
 * Declares how a title, a loading resource of sports and the active type ids become the item-list
 * UI state of the sport configuration flow.
 */
package com.work.app.ui.configureSportsFlow

import com.work.api.model.Sport
import com.work.app.model.Resource2
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

interface ConfigureSportsContentMapper {
    /**@return content for sport configuring flow
     * */
    fun buildContent(
        title: String,
        resource: Resource2<List<Sport>>,
        activeTypeIds: List<Int>,
    ): UiState<List<FlexibleComposeItem>>
}
