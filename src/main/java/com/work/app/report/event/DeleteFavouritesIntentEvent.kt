/*
 * Reports step one of removing a sport from favourites, sending the sport's name and id.
 */
package com.work.app.report.event

import com.work.api.model.Sport
import com.work.app.model.asAnalyticsPair

import java.io.Serializable

class DeleteFavouritesIntentEvent(
    val sport: Sport
) : BaseEvent() {
    override val name: String = "delete_favourites_step_1"

    override val eventParameters: Map<String, Serializable>
        get() {
            // The pair yields the name first and the id second, so the destructuring order must
            // match.
            val (sportName, sportId) = sport.asAnalyticsPair
            return mapOf(
                "sport_id" to sportId,
                "sport_name" to sportName
            )
        }
}
