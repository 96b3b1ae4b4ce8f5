/*
 * Network exception for a rejected promo code; all arguments are optional and forwarded unchanged
 * to BaseNetworkException, with codeString defaulting to the text of code.
 */
package com.work.api.exception

import com.work.networkext.exceptions.BaseNetworkException

class IncorrectPromoCodeException(
    msg: String = "",
    code: Int = 0,
    body: Any? = null,
    title: String = "",
    errorBody: String? = null,
    codeString: String = code.toString(),
) : BaseNetworkException(
    msg = msg,
    code = code,
    body = body,
    title = title,
    errorBody = errorBody,
    codeString = codeString,
)
