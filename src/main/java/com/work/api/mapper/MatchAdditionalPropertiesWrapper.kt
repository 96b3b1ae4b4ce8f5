/*
 * Builds the additional-properties map for a match from optional typed values, each stored under a
 * fixed snake_case key.
 */
package com.work.api.mapper

import com.work.api.model.AdditionalProperty
import com.work.api.model.asAdditionalProperty

internal object MatchAdditionalPropertiesWrapper {

    internal fun buildProperties(
        gridId: Long? = null,
        betRadarId: Long? = null,
        baseMatchId: Long? = null,
        onlySingleBet: Boolean? = null,
        hasEventCenterUfc: Boolean? = null,
    ): HashMap<String, AdditionalProperty> {
        // A new mutable map is created on each call, and a key is added only for a non-null
        // argument, so a call with no arguments returns an empty map.
        val result = HashMap<String, AdditionalProperty>()
        if (betRadarId != null) {
            result["bet_radar_id"] = betRadarId.asAdditionalProperty
        }
        if (gridId != null) {
            result["grid_id"] = gridId.asAdditionalProperty
        }
        if (baseMatchId != null) {
            result["base_match_id"] = baseMatchId.asAdditionalProperty
        }
        if (onlySingleBet != null) {
            result["only_single_bet"] = onlySingleBet.asAdditionalProperty
        }
        if (hasEventCenterUfc != null) {
            result["has_event_center_ufc"] = hasEventCenterUfc.asAdditionalProperty
        }
        return result
    }
}
