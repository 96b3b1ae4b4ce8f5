/*
 * Reports a category pin action under the name pin_category. It maps the source screen, live flag,
 * enabled flag and sport and category data into parameters.
 */
package com.work.app.report.event

import com.work.api.model.MatchTab
import com.work.app.model.Screen
import com.work.app.model.analyticsValues
import java.io.Serializable

class PinCategoryEvent(
    private val from: Screen,
    private val isLive: Boolean,
    private val sportId: Int,
    private val tagName: String?,
    private val matchTab: MatchTab?,
    private val sportName: String,
    private val categoryId: Int,
    private val categoryName: String,
    private val enabled: Boolean,
) : BaseEvent() {

    override val name: String = "pin_category"

    /**
     * The value type is nullable because tag_name and match_id_type may be null. Those keys stay
     * in the map with null values rather than being dropped.
     */
    override val eventParameters: Map<String, Serializable?> get() {
        // Only the second element of the analyticsValues pair is sent, so a null tab yields a null
        // match_id_type.
        val pair = matchTab?.analyticsValues
        return mapOf(
            "from" to from.analyticsValue,
            "is_live" to isLive,
            "enabled" to enabled,
            "sport_id" to sportId,
            "tag_name" to tagName,
            "sport_name" to sportName,
            "category_id" to categoryId,
            "match_id_type" to pair?.second,
            "category_name" to categoryName,
        )
    }
}
