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
    fun getUrls(): ApiUrls {
        return urlsState.value
    }

    @JvmStatic
    fun setUrls(value: ApiUrls) {
        urlsState.value = value
    }
}
