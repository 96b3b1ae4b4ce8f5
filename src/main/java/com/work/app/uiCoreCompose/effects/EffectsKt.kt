/*
 * Flow that completes without emitting; as Flow<Nothing> it fits wherever any Flow type is
 * expected.
 */
package com.work.app.uiCoreCompose.effects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

val emptyFlow: Flow<Nothing> = emptyFlow<Nothing>()
