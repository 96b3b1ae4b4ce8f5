/*
 * A cold flow that, when collected, collects the user `StateFlow` and passes each value through
 * `EmailSettingsViewModelFlowCollector` to the downstream collector. Because a `StateFlow`
 * collection never completes, `collect` runs until it is cancelled.
 */
package com.work.app.ui.emailFlow.settings.impl

import com.work.app.model.User
import com.work.app.ui.emailFlow.settings.EmailSettingsContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class EmailSettingsViewModelFlow(
    private val flow: StateFlow<User?>,
    private val mapper: EmailSettingsContentMapper,
) : Flow<List<FlexibleComposeItem>> {
    override suspend fun collect(collector: FlowCollector<List<FlexibleComposeItem>>) {
        flow.collect(
            EmailSettingsViewModelFlowCollector(
                collector = collector,
                mapper = mapper,
            ),
        )
    }
}
