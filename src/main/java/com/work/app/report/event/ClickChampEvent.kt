/*
 * Describes the "click_champ" event for a championship tapped on a screen, with sport and
 * championship ids and names.
 */
package com.work.app.report.event

import com.work.app.model.Screen
import com.work.app.util.nullIfBlank
import java.io.Serializable

class ClickChampEvent(
    val screen: Screen,
    val sportId: Int,
    val champId: Long,
    val champName: String,
    val sportName: String
) : BaseEvent() {

    override val name: String = "click_champ"

    /**
     * Zero ids are replaced by null, so a sportId of 0 yields "sport_id" mapped to null; names
     * pass through nullIfBlank.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        "screen" to screen.analyticsValue,
        "sport_id" to if (sportId != 0) sportId else null,
        "champ_id" to if (champId != 0L) champId else null,
        "sport_name" to sportName.nullIfBlank(),
        "champ_name" to champName.nullIfBlank(),
    )

}
