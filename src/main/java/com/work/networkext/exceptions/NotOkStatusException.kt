/*
 * Throwable that reports an expected status and the actual status, which may be null.
 */
package com.work.networkext.exceptions

class NotOkStatusException(val actualStatus: String?, val expectation: String) :
    Throwable("The expected status is \"$expectation\", but the actual status is \"$actualStatus\"")
