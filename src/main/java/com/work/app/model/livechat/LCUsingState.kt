/*
 * Two states, NOT_USING and USING, with no data or behavior.
 */
package com.work.app.model.livechat

public enum class LCUsingState {
    NOT_USING,

    USING
}
