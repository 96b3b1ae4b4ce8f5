/*
 * Builds a short error description for reports. It prefers a non-blank message, then a code, and
 * falls back to describeThrowable for any other throwable.
 */
package com.work.app.model

import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.utils.describeThrowable
import retrofit2.HttpException

fun Throwable.getReportErrorDescription(): String = if (this is BaseNetworkException) {
    this.msg?.takeIf { it.isNotBlank() } ?: this.codeString?.takeIf { it.isNotBlank() }
    ?: this.code.toString()
} else if (this is HttpException) {
    this.message().takeIf { it.isNotBlank() } ?: this.code().toString()
} else {
    describeThrowable()
}
