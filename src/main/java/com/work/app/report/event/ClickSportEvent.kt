package com.work.app.report.event

import com.work.app.model.Screen
import java.io.Serializable

/**
 * A sport chosen in a sports list, by a click on its tab or by swiping to it.
 */
class ClickSportEvent(
    val type: Type,
    val screen: Screen,
    val sportId: Int,
    val sportName: String,
) : BaseEvent() {
    override val name: String = "click_sport"

    override val eventParameters: Map<String, Serializable?>
        get() = mapOf(
            "type" to type.value,
            "screen" to screen.analyticsValue,
            "sport_id" to sportId,
            "sport_name" to sportName,
        )

    enum class Type(val value: String) {
        BY_CLICK("click"),
        BY_SWIPE("swipe"),
    }
}
