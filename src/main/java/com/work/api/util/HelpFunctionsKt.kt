package com.work.api.util

import com.work.api.response.BaseResponse
import com.work.networkext.exceptions.NoResponseDataException

fun <T> BaseResponse<T>.orDefault(defaultValue: T): T {
    return data ?: defaultValue
}

/**
 * Throws NoResponseDataException when data is null; orDefault is the non-throwing alternative.
 */
fun <T> BaseResponse<T>.requireData(): T {
    return data ?: throw NoResponseDataException()
}
