/*
 * Contract for serializable, Koin-aware coroutine scopes that are started through one execute
 * call.
 */
package com.work.app.model.executable

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

interface Executable : Serializable, KoinComponent, CoroutineScope {
    fun execute()
}
