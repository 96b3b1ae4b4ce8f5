/*
 * A Throwable for admin authorization failures, with an optional message and cause.
 */
package com.work.adminapicore

class AdminAuthorizationException(msg: String?, cause: Throwable?) : Throwable(msg, cause)
