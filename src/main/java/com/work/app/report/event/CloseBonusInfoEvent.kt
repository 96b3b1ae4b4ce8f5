/*
 * Reports the bonus info dialog closing as "bonus_info_close". Each read of eventParameters builds
 * a new map from the bonus, the screen and the close reason.
 */
package com.work.app.report.event

import com.work.api.model.Bonus
import com.work.app.model.Screen
import java.io.Serializable

/**
 * The bonus info dialog closed, by the user or on its own.
 */
data class CloseBonusInfoEvent(
    private val bonus: Bonus,
    private val screen: Screen,
    private val closeBy: CloseBy
) : BaseEvent() {

    override val name: String = "bonus_info_close"

    /**
     * The bonus title is sent under "name". close_by is the constant's name in lower case, so
     * USER_INTERACTION is sent as "user_interaction".
     */
    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "id" to bonus.id,
            "name" to bonus.title,
            "screen" to screen.analyticsValue,
            "close_by" to closeBy.name.lowercase(),
        )

    enum class CloseBy { USER_INTERACTION, AUTO }
}
