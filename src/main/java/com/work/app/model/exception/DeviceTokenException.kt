/*
 * Exception that wraps an underlying cause with a caller-supplied message.
 */
package com.work.app.model.exception

class DeviceTokenException(cause: Throwable, message: String) : Exception(message, cause)
