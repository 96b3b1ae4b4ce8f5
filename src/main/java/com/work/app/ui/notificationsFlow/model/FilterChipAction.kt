package com.work.app.ui.notificationsFlow.model

/** The notification inbox filters, in the order their chips are shown. */
enum class FilterChipAction {
    ALL, UNREAD, READ;

    /** The filter's name as analytics reports it. */
    fun mapToString(): String = name.lowercase()
}
