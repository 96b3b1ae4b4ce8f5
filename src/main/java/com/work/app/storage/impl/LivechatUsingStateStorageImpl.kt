/*
 * Keeps the live chat using state in memory only, starting at NOT_USING.
 */
package com.work.app.storage.impl

import com.work.app.model.livechat.LCUsingState
import com.work.app.storage.LivechatUsingStateStorage

class LivechatUsingStateStorageImpl : LivechatUsingStateStorage {

    override var usingState: LCUsingState = LCUsingState.NOT_USING
}
