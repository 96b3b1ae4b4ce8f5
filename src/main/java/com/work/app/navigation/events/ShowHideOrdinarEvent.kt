/*
 * Lists the show/hide commands sent through the global show/hide flow; being sealed, a when over
 * it can cover every case without an else branch.
 */
package com.work.app.navigation.events

import com.work.app.model.CoefficientsChanges
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem

sealed interface ShowHideOrdinarEvent {
    data class ShowOrdinar(
        val ordinarItem: OrdinarItem,
        val initialAmount: String?,
        val ordinarAnalyticsBundle: OrdinarAnalyticsBundle,
        val initialCoefficientsChanges: CoefficientsChanges?
    ) : ShowHideOrdinarEvent

    data class HideOrdinar(
        val strategy: HideOrdinarStrategy
    ) : ShowHideOrdinarEvent

    /**
     * Payload-free variants; as data objects they compare equal and print by name.
     */
    data object JustShowOrdinar: ShowHideOrdinarEvent
    data object JustHideOrdinar: ShowHideOrdinarEvent
    data object RestoreOrdinar: ShowHideOrdinarEvent
}
