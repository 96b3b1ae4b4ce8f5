package com.work.networkext.exceptions

/**
 * Thrown when a call needs a signed-in user and there is none.
 */
class NotAuthException : Throwable("Not authorized")
