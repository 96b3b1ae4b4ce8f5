/*
 * Exposes the refresh state and the current match update strategy as StateFlows, with refresh,
 * reload and an update-permission switch.
 */
package com.work.app.mainloading.other

import com.work.app.mainloading.model.UpdateMainMatchesStrategy
import kotlinx.coroutines.flow.StateFlow

interface HashHandler {
	val isRefreshing: StateFlow<Boolean>
	
	fun setCanUpdate(canUpdate: Boolean)
	
	val strategy: StateFlow<UpdateMainMatchesStrategy>
	
	fun refresh()
	
	fun reload()
}
