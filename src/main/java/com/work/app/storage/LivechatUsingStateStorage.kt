/*
 * Exposes the read-only LCUsingState telling whether live chat is in use.
 */
package com.work.app.storage

import com.work.app.model.livechat.LCUsingState

interface LivechatUsingStateStorage {
    val usingState: LCUsingState
}
