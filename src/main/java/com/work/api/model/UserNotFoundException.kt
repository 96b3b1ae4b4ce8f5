/*
 * Recasts a BaseNetworkException as its own type, copying the message, code, both bodies and the
 * code string into the new exception.
 */
package com.work.api.model

import com.work.networkext.exceptions.BaseNetworkException

class UserNotFoundException(
    baseNetworkException: BaseNetworkException
) : BaseNetworkException(
    msg = baseNetworkException.msg,
    code = baseNetworkException.code,
    body = baseNetworkException.body,
    errorBody = baseNetworkException.errorBody,
    codeString = baseNetworkException.codeString,
)
