/*
 * Turns a nullable device token into text, writing the literal text null when absent.
 */
package com.work.app.model

import com.work.api.model.DeviceToken
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

public fun DeviceToken?.toTextWrapper(): TextWrapper =
    if (this == null) {
        "null".toTextWrapper()
    } else {
        value.toTextWrapper()
    }
