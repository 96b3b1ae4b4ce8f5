/*
 * Describes the "click_match_statistics" event, which reports the sport's id and name from the
 * Sport model together with the match id and name passed in.
 */
package com.work.app.report.event

import com.work.api.model.Sport
import java.io.Serializable

class ClickMatchStatistics(
    private val sport: Sport,
    private val matchId: Long,
    private val matchName: String
) : BaseEvent() {

    override val name: String = eventName

    /**
     * Ids and names are sent exactly as given, with no conversion of zero or blank values to null.
     */
    override val eventParameters: Map<String, Serializable?> get() = mapOf(
        EVENT_SPORT_ID to sport.id,
        EVENT_MATCH_ID to matchId,
        EVENT_SPORT_NAME to sport.name,
        EVENT_MATCH_NAME to matchName
    )

    private companion object {
        private const val eventName = "click_match_statistics"

        private const val EVENT_SPORT_ID = "sport_id"
        private const val EVENT_SPORT_NAME = "sport_name"
        private const val EVENT_MATCH_ID = "match_id"
        private const val EVENT_MATCH_NAME = "match_name"
    }

}
