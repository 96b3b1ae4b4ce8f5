/*
 * Suspending URL transform that reports its outcome through error and success callbacks.
 */
package com.work.app.other

interface UrlTransformer {

    suspend fun transformUrl(
        originalUrl: String,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ): Any?

}
