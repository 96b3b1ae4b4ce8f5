package com.work.app.ui.helpOfUserFlow.impl

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.OnClosedWith
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContentMapper
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract
import com.work.app.ui.helpOfUserFlow.model.ContentUiState
import com.work.app.util.mapStateFlow
import com.work.app.util.parseUri
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class HelpOfUserDialogContractImpl(
    remoteSettingsGetter: RemoteSettingsGetter,
    key: String,
    private val contentMapper: HelpOfUserDialogContentMapper,

    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    ) : HelpOfUserDialogContract,
    CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * With no replay, a close emitted while nothing collects observeClosed() is lost.
     */
    private val eventFlow = MutableSharedFlow<OnClosedWith>()
    private val closeEvents = eventFlow

    /**
     * Re-maps on every new remote settings value, so the dialog content follows settings changes
     * while open.
     */
    override val uiState: StateFlow<ContentUiState> = mapStateFlow(remoteSettingsGetter.infoSettingsState) {
        contentMapper.map(it)
    }

    /**
     * Every action closes the dialog, and the resolved command is carried in the close result.
     */
    override fun onAction(link: String) {
        // Links the app cannot route internally are opened as external links
        val cmd = deepLinkAnalyzer
            .resolveNavCmd(link.parseUri(), DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL))
            ?: ExternalLinkNavCmd(url = link)

        sendClose(OnClosedWith.WithNavCmd(cmd))
    }

    override fun observeClosed(): Flow<OnClosedWith> = closeEvents

    override fun close() {
        sendClose(OnClosedWith.nothing)
    }

    /**
     * Emits on a fresh IO coroutine so callers never suspend; separate launches are unordered, so
     * two rapid closes may arrive either way.
     */
    private fun sendClose(onClosedWith: OnClosedWith) {
        launch {
            eventFlow.emit(onClosedWith)
        }
    }
}
