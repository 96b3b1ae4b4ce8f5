/*
 * Carries a Unit scroll signal and a coroutine scope on Dispatchers.Default for emitting or
 * collecting it.
 */
package com.work.app.uiCoreCompose.compositionLocals

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class ListScroller: CoroutineScope {

    /**
     * With no replay, an emit reaches only collectors that are already active.
     */
    val scrollFlow = MutableSharedFlow<Unit>()

    private val context = Dispatchers.Default + Job()

    override val coroutineContext: CoroutineContext
        get() = context
}
