/*
 * Declares one hook that turns a context URL into a resolved URL string.
 */
package com.work.api

interface BaseApiV1Callback {
    fun resolveUrl(contextUrl: String): String
}
