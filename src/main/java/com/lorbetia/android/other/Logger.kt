/*
 * Routes messages from this package into the app's logging and HTTP storage. HttpData records are
 * converted field by field into the networkext HttpData model and passed to the HTTP data storage
 * together with their throwable. Any other message goes to the imported logger. Nothing is routed
 * until lorbetiaLogger is set, and in this file the field is only tested for null.
 */
package com.lorbetia.android.other

import com.work.app.model.KoinHelper
import com.work.app.model.logger
import com.work.app.other.LorbetiaLogger
import com.work.app.util.generateUuid

object Logger {
    /**
     * Marked internal so other code in the module can assign it; log reads only whether it is
     * null.
     */
    @JvmField
    internal var lorbetiaLogger: LorbetiaLogger? = null

    @JvmStatic
    fun log(message: Any) {
        // Every message is dropped until lorbetiaLogger is assigned.
        if (lorbetiaLogger != null) {
            // Strings and every other non-HttpData value go to the imported logger, not to
            // lorbetiaLogger.
            if (message !is HttpData) {
                logger.log(message)
                return
            }

            // Each record gets a fresh UUID, isAuth false and empty lorbetiaLogs; the other fields
            // map one to one.
            val log =
                com.work.networkext.model.HttpData(
                    id = generateUuid(),
                    isDebug = false,
                    request =
                        com.work.networkext.model.HttpData.Request(
                            url = message.request.url,
                            body = message.request.body,
                            host = message.request.host,
                            method = message.request.method,
                            headers = message.request.headers,
                            timestamp = message.request.timestamp,
                            contentType = message.request.contentType,
                            contentLength = message.request.contentLength,
                            hiddenJsonFields = emptyList(),
                        ),
                    response =
                        message.response?.let { it1 ->
                            com.work.networkext.model.HttpData.Response(
                                code = it1.code,
                                time = it1.time,
                                body = it1.body,
                                message = it1.message,
                                headers = it1.headers,
                                contentLength = it1.contentLength,
                                hiddenJsonFields = emptyList(),
                            )
                        },
                )
            // The throwable is passed even when it is null, which happens for any capture where
            // neither the call nor the body read failed.
            KoinHelper.httpDataStorage.finishWithError(log, message.throwable)
        }
    }
}
