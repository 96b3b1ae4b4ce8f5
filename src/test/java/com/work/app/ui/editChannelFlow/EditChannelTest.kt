/*
 * Drives the channel dialog contract twice and records its close events and whether the update
 * repository got a new check type. Each edit builds a fresh contract from Koin, with the currently
 * stored channel as its parameter. So the second dialog opens on whatever the first one left
 * stored.
 */
package com.work.app.ui.editChannelFlow

import com.work.app.model.OnClosedWith
import com.work.app.model.UpdateType
import com.work.app.repository.UpdateRepository
import com.work.app.storage.ChannelStorage
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The update channel: a new channel is saved and the update check runs again for it; the same one only closes. */
class EditChannelTest : ScreenTest() {
    @Test
    fun aNewChannelIsSavedAndChecksForAnUpdateTheSameOneOnlyCloses() {
        val channels = koin.get<ChannelStorage>()
        val updates = koin.get<UpdateRepository>()
        val closed = mutableListOf<OnClosedWith>()
        // Close events and the field's state are watched before anything is typed. The pause lets
        // those collectors start before the text is typed and ok() runs.
        fun edit(text: String) = koin.get<EditChannelDialogContract> { parametersOf(channels.channel) }.apply {
            out.watch(closeEvents) { closed += it }
            out.watch(textFieldContract.uiState)
            Thread.sleep(100)
            textFieldContract.type(text)
            ok()
        }

        // The stored name plus a trailing space is expected to count as unchanged: the dialog
        // closes, and the update type stays null.
        edit(channels.channel + " ")
        awaitThat { closed.size == 1 }
        assertNull(updates.updateType)

        // A different name is stored, and the repository's update type becomes Latest. That shows
        // the check ran again for the new channel.
        edit("beta")
        awaitThat { closed.size == 2 }
        assertEquals("beta", channels.channel)
        assertTrue(updates.updateType is UpdateType.Latest)
    }
}
