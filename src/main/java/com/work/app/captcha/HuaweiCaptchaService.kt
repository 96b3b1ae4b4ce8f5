/*
 * Obtains a captcha token from HMS Safety Detect user detection and delivers it to a
 * CaptchaService.Callback. register first reads the app id from the AGConnect options, then starts
 * detection asynchronously. The callback is then invoked from whichever task listener fires.
 */
package com.work.app.captcha

import android.content.Context
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.safetydetect.SafetyDetect

internal class HuaweiCaptchaService(private val context: Context) : CaptchaService {

    override fun register(callback: CaptchaService.Callback) {
        val appId = AGConnectOptionsBuilder()
            .build(context.applicationContext)
            .getString("client/app_id")
            .takeIf { !it.isNullOrBlank() }
        // A missing or blank app id ends here with an error, and detection never starts.
        if (appId == null) {
            callback.onError(createException("Failed to get \"client/app_id\""))
            return
        }

        // Listeners are attached to the detection task. On failure, an HMS ApiException yields a
        // message with its status code and message, and any other exception yields the generic
        // text, both wrapped in CaptchaException.
        SafetyDetect.getClient(context)
            .userDetection(appId)
            .addOnSuccessListener { detectResponse ->
                detectResponse.responseToken.takeIf { !it.isNullOrBlank() }?.let {
                    // Reached only for a non-blank token; a null or blank one falls through to the
                    // error branch.
                    callback.onSuccess(HuaweiCaptcha(appId, it))
                } ?: callback.onError(
                    createException("Received null or empty token")
                )
            }
            .addOnFailureListener { exception ->
                callback.onError(
                    createException(
                        extractExceptionString(
                            exception = exception,
                            doInsideHmsException = { apiException ->
                                "HMS-Core exception, code = ${apiException.statusCode}, message = ${apiException.message}"
                            },
                            default = {
                                "Failed to receive token"
                            }
                        )
                    )
                )
            }
    }

    override val type: String
        get() = "huawei"

    private fun createException(message: String): CaptchaException {
        return CaptchaException(message)
    }
}

/** The HMS status text when [exception] is an HMS ApiException, else the [default] text. */
private inline fun extractExceptionString(
    exception: Exception,
    doInsideHmsException: (ApiException) -> String,
    default: () -> String,
): String = if (exception is ApiException) doInsideHmsException(exception) else default()
