/*
 * Gives one of three outcomes: nothing, hide, or show an ordinar item together with its analytics
 * bundle.
 */
package com.work.app.model

sealed class ProceedStakeResult {
    data object Nothing : ProceedStakeResult()
    data class Show(
        val ordinarItem: OrdinarItem,
        val ordinarAnalyticsBundle: OrdinarAnalyticsBundle,
    ) : ProceedStakeResult()

    data object Hide : ProceedStakeResult()
}
