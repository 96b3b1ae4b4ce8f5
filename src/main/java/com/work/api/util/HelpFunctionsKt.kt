package com.work.api.util

import com.work.api.impl.BaseApiImpl
import com.work.api.response.BaseResponse
import com.work.networkext.exceptions.NoResponseDataException

fun <T> BaseResponse<T>.orDefault(defaultValue: T): T {
    return data ?: defaultValue
}

/**
 * Throws the body's error code as BaseNetworkException first (the clients read the data inside
 * the request, before makeRequest's own check), then NoResponseDataException when data is null;
 * orDefault is the non-throwing alternative.
 */
fun <T> BaseResponse<T>.requireData(): T {
    BaseApiImpl.checkResponse(this)
    return data ?: throw NoResponseDataException()
}
