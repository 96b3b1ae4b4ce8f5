package com.work.app.report.event

/**
 * An event that ClickHouseReportV2 records as an event message: its tracker goes to specificParams
 * and its extras to additionalData.
 */
abstract class BaseClickHouseEventMessage : BaseEvent() {

    abstract fun getTracker(): String?

    abstract fun getExtras(): Map<String, Any?>

    companion object {
        /** Null values are dropped, so the message holds only the extras that are set. */
        fun normalizeExtras(extras: Map<String, Any?>): Map<String, Any> =
            extras.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }
}
