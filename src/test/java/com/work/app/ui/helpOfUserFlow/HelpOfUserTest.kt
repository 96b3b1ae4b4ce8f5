/*
 * Builds the help dialog contract from Koin, records its close events, then sends one in-app
 * scheme action and one web link. Each action closes the dialog once. The closes are then checked
 * in order for the navigation command they carry.
 */
package com.work.app.ui.helpOfUserFlow

import com.work.app.model.OnClosedWith
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.helpOfUserFlow.impl.HelpOfUserDialogContractImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The help-of-user dialog: each contact action closes it with where to go, app links inside the app, others outside. */
class HelpOfUserTest : ScreenTest() {
    @Test
    fun anAppLinkOpensSupportAndAnyOtherLinkLeavesTheApp() {
        val dialog = koin.get<HelpOfUserDialogContractImpl> { parametersOf("help") }
        val closed = mutableListOf<OnClosedWith>()
        out.watch(dialog.observeClosed()) { closed += it }
        // Lets the observeClosed watcher start before the first action, so that action's close is
        // recorded.
        Thread.sleep(100)
        dialog.onAction("samplecom://support")
        awaitThat { closed.size == 1 }
        dialog.onAction("https://help.samplecom.example/contacts")
        awaitThat { closed.size == 2 }
        // The app-scheme action must carry the support command; the web link yields an
        // external-link command.
        assertEquals(SupportNavCmd(), (closed[0] as OnClosedWith.WithNavCmd).navCmd)
        assertTrue((closed[1] as OnClosedWith.WithNavCmd).navCmd is ExternalLinkNavCmd)
    }
}
