/*
 * Keeps at most one quick-login navigation command; reading it clears it, so each stored command
 * is handed out once.
 */
package com.work.app.other.impl

import com.work.app.model.navCmd.QLQuickLoginNavCmd
import com.work.app.other.PendingQuickLogin

internal class PendingQuickLoginImpl: PendingQuickLogin {
    private var pendingNavCmd: QLQuickLoginNavCmd? = null

    override fun getPendingNavCmd(): QLQuickLoginNavCmd? {
        return pendingNavCmd.also { pendingNavCmd = null }
    }

    override fun setPendingNavCmd(navCmd: QLQuickLoginNavCmd) {
        this.pendingNavCmd = navCmd
    }
}
