/*
 * Declares a suspending event-sending contract that also exposes a URL through ApiUrlProvider,
 * plus a Serializable Config holding the provider id, URL and timeout.
 */
package com.work.clickhouseapiv2

import com.work.clickhouseapiv2.request.EventRequest
import com.work.networkext.ApiUrlProvider
import java.io.Serializable

interface ClickHouseApiV2 : ApiUrlProvider {
    suspend fun sendEvent(request: EventRequest)

    class Config(
        val providerId: Int,
        val url: String,
        val timeoutMs: Long
    ) : Serializable {
        override fun toString(): String {
            return "Config(url=$url, timeoutMs=$timeoutMs, providerId=$providerId)"
        }

        // Equality uses all three fields, so configs built from the same values compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false

            if (url != other.url) return false
            if (timeoutMs != other.timeoutMs) return false
            if (providerId != other.providerId) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the same three fields that equals compares, which keeps the equals/hashCode
            // contract.
            var result = url.hashCode()
            result = 31 * result + timeoutMs.hashCode()
            result = 31 * result + providerId.hashCode()
            return result
        }
    }
}
