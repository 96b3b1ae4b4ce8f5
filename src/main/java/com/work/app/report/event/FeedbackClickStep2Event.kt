package com.work.app.report.event

import java.io.Serializable

/**
 * The second feedback step: continue or ask later, after a positive or negative first answer.
 */
class FeedbackClickStep2Event(
    private val type: Type,
    private val positive: Boolean,
) : BaseEvent() {

    override val name: String = "feedback_click_step_2"

    override val eventParameters: Map<String, Serializable>
        get() = mapOf(
            "type" to type.name.lowercase(),
            "positive" to positive,
        )

    enum class Type { CONTINUE, ASK_LATER }
}
