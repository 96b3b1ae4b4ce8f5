/*
 * Contract for observing main content, its match ids and refresh status, and for triggering
 * updates.
 */
package com.work.app.mainloading

import com.work.app.mainloading.model.Main
import kotlinx.coroutines.flow.StateFlow

interface MainRepository {

    fun refresh()

    fun reload()

    val isRefreshing: StateFlow<Boolean>

    fun setCanUpdate(value: Boolean)

    val matchIds: StateFlow<Set<Long>>

    val main: StateFlow<Main>
}
