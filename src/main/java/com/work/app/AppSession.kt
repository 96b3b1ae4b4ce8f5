package com.work.app

import com.work.app.model.Screen
import java.util.UUID

object AppSession {
    var sessionId: String? = null
    var isFlagSet: Boolean = false
    var sessionTag: String = ""
    var currentScreen: Screen = Screen.MAIN
    /**
     * Declared after sessionId, so the first foreground session reuses the process session id.
     */
    var foregroundSessionId: String = getOrCreateSessionId()

    // Creates a random session id on first use and keeps it afterwards.
    @JvmStatic
    fun getOrCreateSessionId(): String {
        return sessionId ?: UUID.randomUUID().toString().apply {
            sessionId = this
        }
    }
}
