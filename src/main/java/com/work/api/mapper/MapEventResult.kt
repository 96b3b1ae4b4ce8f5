/*
 * Holds the result of mapping one event, which is either a real placed-bet event or only a bonus
 * coefficient.
 */
package com.work.api.mapper

import com.work.api.model.Coefficient
import com.work.api.model.PlacedBet

internal sealed class MapEventResult {
    data class RealEvent(val event: PlacedBet.Event) : MapEventResult()
    data class Bonus(val coefficient: Coefficient) : MapEventResult()
}
