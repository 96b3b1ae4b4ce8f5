/*
 * Two update choices for main matches: skip updating, or update from a given MainMatchesSource.
 */
package com.work.app.mainloading.model

sealed class UpdateMainMatchesStrategy {
	data object NoUpdate : UpdateMainMatchesStrategy()
	data class Update(val source: MainMatchesSource) : UpdateMainMatchesStrategy()
}
