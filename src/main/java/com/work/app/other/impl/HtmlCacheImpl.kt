package com.work.app.other.impl

import com.work.app.other.HtmlCache

class HtmlCacheImpl : HtmlCache {
    private val cache = HashMap<String, String>()
}
