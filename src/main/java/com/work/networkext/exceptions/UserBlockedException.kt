package com.work.networkext.exceptions

/**
 * Thrown when the server reports that the user is blocked; message is the server's text.
 */
class UserBlockedException(message: String) : Throwable(message)
