/*
 * Throwable with a default connection error message that callers may override.
 */
package com.work.app.model.exception

class InternetConnectionException(private val msg: String = "Internet connection error") : Throwable(msg)
