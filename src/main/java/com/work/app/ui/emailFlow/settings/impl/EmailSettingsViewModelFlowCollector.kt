/*
 * Maps each emitted user, null included, to a row list and emits that list downstream in the same
 * coroutine. This means `map` runs exactly once for every user emission.
 */
package com.work.app.ui.emailFlow.settings.impl

import com.work.app.model.User
import com.work.app.ui.emailFlow.settings.EmailSettingsContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import kotlinx.coroutines.flow.FlowCollector

internal class EmailSettingsViewModelFlowCollector(
    private val collector: FlowCollector<List<FlexibleComposeItem>>,
    private val mapper: EmailSettingsContentMapper,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        mapper.map(value).let {
            collector.emit(it)
        }
    }
}
