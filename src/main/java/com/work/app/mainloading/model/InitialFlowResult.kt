/*
 * Ends the startup flow with either ready section state or cancellation.
 */
package com.work.app.mainloading.model

// Результат стартового pipeline
sealed class InitialFlowResult {
    data class Success(val value: MainSectionsState.Success) : InitialFlowResult()
    data object Cancelled : InitialFlowResult()
}
