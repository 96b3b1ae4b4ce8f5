package com.work.networkext.exceptions

/**
 * Thrown when a response carries no data where data is required.
 */
class NoResponseDataException : Throwable("There is no data in the response from the server")
