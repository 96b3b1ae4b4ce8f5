package com.work.api.exception

import com.work.networkext.exceptions.BaseNetworkException

/**
 * Every argument has a default, so this can be thrown with no details; code is 0.
 */
class IncorrectCodeException(
    message: String? = null,
    code: Int = 0,
    payload: Any? = null,
    detail: String? = null,
    hint: String? = null,
    reason: String? = null,
) : BaseNetworkException(
    message = message,
    code = code,
    payload = payload,
    detail = detail,
    hint = hint,
    reason = reason,
)
