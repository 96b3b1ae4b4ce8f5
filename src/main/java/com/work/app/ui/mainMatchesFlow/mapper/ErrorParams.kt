/*
 * Wraps the Throwable handed to MainMatchesContentMapper.mapError to build the error state.
 */
package com.work.app.ui.mainMatchesFlow.mapper

internal data class ErrorParams(val throwable: Throwable)
