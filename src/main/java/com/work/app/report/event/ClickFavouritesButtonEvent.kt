/*
 * Reports a favourites change on a match under the name "click_favourites_button". Its parameters
 * come from the favourite type, the action, the screen, the interaction type, and the match and
 * its sport.
 */
package com.work.app.report.event

import com.work.api.model.Match
import com.work.app.model.FavouriteType
import com.work.app.model.InteractionType
import com.work.app.model.Screen
import java.io.Serializable

/**
 * A match added to or deleted from the favourites, sent once the server has taken the change.
 */
class ClickFavouritesButtonEvent(
    val type: FavouriteType,
    val match: Match,
    val action: Action,
    val screen: Screen,
    val interactionType: InteractionType,
) : BaseEvent() {
    override val name: String = "click_favourites_button"

    /**
     * The getter builds a new map on every read. Every value must fit Serializable?, so each
     * type's analytics or server key is sent rather than the object itself.
     */
    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "type" to type.serverKey,
            "action" to action.value,
            "screen" to screen.analyticsValue,
            "interaction_type" to interactionType.analyticsValue,
            "match_id" to match.id,
            "match_name" to match.name,
            "sport_id" to match.sport.id,
            "sport_name" to match.sport.name,
        )

    /**
     * The string value, not the constant name, is what goes into the "action" parameter.
     */
    enum class Action(val value: String) {
        ADDED("added"),
        DELETED("deleted"),
    }
}
