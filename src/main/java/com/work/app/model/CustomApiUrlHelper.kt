package com.work.app.model

import com.work.app.util.addTrailingSlash
import com.work.app.util.isNetworkUrl

object CustomApiUrlHelper {
    fun isValid(value: String): Boolean {
        if (value.isBlank()) return false
        val url = value.trim()

        if (url.isBlank()) return false
        val parts = url.split(".")
        if (parts.size < 2) return false

        val tld = parts.last()
        // For "host." the split gives ["host", ""], so the empty last part is rejected.
        if (tld.isBlank()) return false

        return transformUrl(url).isNetworkUrl()
    }

    fun transformUrl(rareUrl: String): String = when {
        rareUrl.startsWith("https://", true) -> rareUrl.addTrailingSlash()
        rareUrl.startsWith("http://", true) -> rareUrl.addTrailingSlash()
        else -> "https://$rareUrl".addTrailingSlash()
    }
}
