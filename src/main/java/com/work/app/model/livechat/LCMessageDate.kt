package com.work.app.model.livechat

import java.io.Serializable
import java.text.DateFormat
import java.util.Date

/**
 * A message time: [dateAndTime] in milliseconds and [onlyDate], the start of its day as the
 * day format reads it back, which groups messages by day.
 */
data class LCMessageDate(val dateAndTime: Long, val onlyDate: Long) : Serializable {

    fun forUI(format: DateFormat): String = format.format(Date(dateAndTime))

    companion object {
        fun createFromNow(onlyDateFormat: DateFormat): LCMessageDate = create(Date(), onlyDateFormat)

        /**
         * A value the server format can't read counts as now.
         */
        fun createFromUTCString(value: String, serverDateFormat: DateFormat, onlyDateFormat: DateFormat): LCMessageDate =
            create(runCatching { serverDateFormat.parse(value) }.getOrNull() ?: Date(), onlyDateFormat)

        private fun create(date: Date, onlyDateFormat: DateFormat): LCMessageDate {
            val day = runCatching { onlyDateFormat.parse(onlyDateFormat.format(date)) }.getOrNull()
            return LCMessageDate(date.time, day?.time ?: date.time)
        }
    }
}
