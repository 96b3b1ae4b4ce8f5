package com.work.app.other.impl

import com.work.app.other.HtmlCache

class HtmlCacheImpl : HtmlCache {
    private val cache = HashMap<String, String>()

    /**
     * Null when nothing is held under cacheId.
     */
    fun get(cacheId: String): String? = cache[cacheId]
}
