/*
 * Error naming a field missing from a server response, quoted in its message.
 */
package com.work.networkext.exceptions

data class NoResponseFieldException(val fieldName: String) : Throwable(
    message = "There is no \"${fieldName}\" in the response from the server"
)
