package com.work.app.model

import com.work.app.storage.CustomApiUrlsStorage

fun CustomApiUrlsStorage.getCustomApiUrl(apiUrl: ApiUrl): CustomApiUrl {
    return this.customApiUrlsFlow.value.toCustomApiUrl(apiUrl)
}

/**
 * An unknown id gives a CustomApiUrl with no entries, whose url is null.
 */
fun CustomApiUrls.toCustomApiUrl(apiUrl: ApiUrl): CustomApiUrl {
    return this.list.firstOrNull { it.id == apiUrl.id } ?: CustomApiUrl(
        id = apiUrl.id, entries = emptyList()
    )
}
