/*
 * Throwable that wraps a cause and message, tagged with a caller-supplied key.
 */
package com.work.app.model.exception

class ReportThrowable(val key: String, cause: Throwable, message: String) : Throwable(message, cause)
