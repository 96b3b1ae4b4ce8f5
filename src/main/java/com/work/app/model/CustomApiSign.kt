/*
 * Wraps an ApiSign with an on/off flag; validApiSign is null unless the flag is on and the sign is
 * valid.
 */
package com.work.app.model

import java.io.Serializable

data class CustomApiSign(
    val apiSign: ApiSign,
    val isEnabled: Boolean
) : Serializable {

    val validApiSign get() = if (isEnabled && apiSign.isValid()) apiSign else null
}
