package com.work.networkext.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * No-op Logger: both calls discard the message. logMessage and logInfo go to the printers added
 * with addPrinter, as "tag: message".
 */
object SimpleLogger : Logger {
    interface Printer {
        fun println(message: String)
    }

    private val printers = CopyOnWriteArrayList<Printer>()

    fun addPrinter(printer: Printer) {
        printers.add(printer)
    }

    fun logMessage(tag: String, message: String) {
        printers.forEach { it.println("$tag: $message") }
    }

    fun logInfo(tag: String, message: String) = logMessage(tag, message)

    override fun log(message: Any?) {}
    override fun logWithTag(message: Any?, tag: String) {}
}
