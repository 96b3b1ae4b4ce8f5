/*
 * Ends a handler chain: it maps any Throwable to an ErrorMessage without delegating further. Admin
 * authorization and not-developed-yet errors get fixed title and message strings. Everything else
 * gets a report id in uuid plus a message chosen by exception type, falling back from network
 * codes to runtime codes to a plain description of the throwable.
 */
package com.work.app.handler.impl

import com.google.gson.JsonSyntaxException
import com.olimp.app.R
import com.work.adminapicore.AdminAuthorizationException
import com.work.api.exception.BrokenMatchException
import com.work.app.captcha.CaptchaException
import com.work.app.model.ErrorMessage
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport
import com.work.networkext.exceptions.NoResponseDataException
import com.work.networkext.exceptions.NoResponseFieldException
import com.work.networkext.exceptions.NotAuthException
import com.work.networkext.exceptions.NotDevelopedYetException
import com.work.networkext.exceptions.NotOkStatusException
import com.work.networkext.utils.describeThrowable
import org.json.JSONException

class DefaultErrorMessageHandler(
    errorReport: ErrorReport
) : AbstractErrorMessageHandler(errorReport) {

    /**
     * uuid comes from the inherited describeThrowable, which is the ErrorReport formatter. Message
     * text in the fallback paths instead uses the imported networkext extension
     * throwable.describeThrowable(), which is a different function.
     */
    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return if (throwable is AdminAuthorizationException) {
            ErrorMessage(
                uuid = describeThrowable(throwable),
                title = R.string.err_admin_authorization_title.toTextWrapper(),
                message = R.string.err_admin_authorization_message.toTextWrapper()
            )
        } else if (throwable is NotDevelopedYetException) {
            // This is flagged isNotDevelopedYetMessage and, unlike the other branches, carries no description.
            ErrorMessage(
                title = R.string.not_developed_yet_title.toTextWrapper(),
                message = R.string.not_developed_yet_message.toTextWrapper(),
                isNotDevelopedYetMessage = true
            )
        } else {
            ErrorMessage(
                uuid = describeThrowable(throwable),
                message = when {
                    throwable is NotAuthException -> R.string.err_not_authorized.toTextWrapper()
                    throwable is CaptchaException -> R.string.captcha_failure.toTextWrapper()
                    throwable is BrokenMatchException -> throwable.describeThrowable()
                        .toTextWrapper()

                    else -> describeNetworkError(throwable)?.let {
                        // Example: a JSONException yields the err_network string followed by
                        // "(J)". A NotOkStatusException yields err_network followed by its
                        // expectation and actual status, joined with "->" in parentheses.
                        MultiTextWrapper(
                            textWrappers = listOf(
                                R.string.err_network.toTextWrapper(),
                                "($it)".toTextWrapper()
                            )
                        )
                    } ?: describeRuntimeError(throwable)?.let {
                        // Reached only when describeNetworkError returns null. Example: a
                        // NumberFormatException yields the err_internal_app_error_title string
                        // followed by "(NFE)". A checked exception that matches neither table
                        // skips both wrappers and shows the extension's plain description.
                        MultiTextWrapper(
                            textWrappers = listOf(
                                R.string.err_internal_app_error_title.toTextWrapper(),
                                "($it)".toTextWrapper()
                            )
                        )
                    } ?: throwable.describeThrowable().toTextWrapper()
                }
            )
        }
    }

    companion object {
        fun describeNetworkError(throwable: Throwable): String? {
            return when (throwable) {
                is NoResponseDataException -> "NRD"
                is JSONException -> "J"
                is JsonSyntaxException -> "JSy"
                is NoResponseFieldException -> "no \"${throwable.fieldName}\""
                is NotOkStatusException -> "${throwable.expectation}->${throwable.actualStatus}"
                else -> null
            }
        }

        /**
         * Branch order matters. The four specific types are all RuntimeException subclasses, so
         * testing RuntimeException first would label each of them "RE". Network codes are checked
         * before this, so a Gson JsonSyntaxException, itself a RuntimeException, is shown as "JSy"
         * rather than "RE".
         */
        fun describeRuntimeError(throwable: Throwable): String? {
            return when (throwable) {
                is NullPointerException -> "NPE"
                is IllegalStateException -> "ISE"
                is NumberFormatException -> "NFE"
                is ClassCastException -> "CCE"
                is RuntimeException -> "RE"
                else -> null
            }
        }
    }
}
