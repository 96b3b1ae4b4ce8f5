/*
 * Error with a fixed message for functionality that is not implemented.
 */
package com.work.networkext.exceptions

class NotDevelopedYetException : Throwable(
    message = "Functional is not developed yet"
)
