/*
 * Keeps the process-wide ApiUrls, starting from a default instance; assigning urls publishes the
 * value to urlsFlow collectors, which skip values equal to the current one.
 */
package com.work.app.other

import com.work.app.model.ApiUrls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object ApiUrlsHolder {

    private val urlsState: MutableStateFlow<ApiUrls> = MutableStateFlow(
        ApiUrls()
    )

    val urlsFlow: Flow<ApiUrls> = urlsState

    @JvmStatic
    var urls: ApiUrls
        get() = urlsState.value
        set(value) {
            urlsState.value = value
        }
}
