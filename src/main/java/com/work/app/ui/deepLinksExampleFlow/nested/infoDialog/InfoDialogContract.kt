/*
 * Defines what InfoDialog and its content use: a content state flow, a flow of close reasons, and
 * callbacks for tag, item, link and closing events.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog

import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.OnClosedWith
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface InfoDialogContract {

    // A. States
    val uiState: StateFlow<ContentUiState>
    /**
     * InfoDialog hides the sheet for each emitted value and passes that value to onDismissed.
     */
    val closedEvents: Flow<OnClosedWith>

    // B. Events
    fun onTagsChanged(tags: List<String>)
    fun onItemSelected(item: DeepLinkExample.Item)
    fun onItemPrimaryAction(item: DeepLinkExample.Item)
    fun onItemSecondaryAction(item: DeepLinkExample.Item)
    fun onLinkClicked(link: String)
    fun close()
    fun dismiss()
}
