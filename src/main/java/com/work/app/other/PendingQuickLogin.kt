/*
 * Declares storage for one pending quick-login navigation command, which may be absent.
 */
package com.work.app.other

import com.work.app.model.navCmd.QLQuickLoginNavCmd

interface PendingQuickLogin {

    fun setPendingNavCmd(navCmd: QLQuickLoginNavCmd)

    fun getPendingNavCmd(): QLQuickLoginNavCmd?
}
