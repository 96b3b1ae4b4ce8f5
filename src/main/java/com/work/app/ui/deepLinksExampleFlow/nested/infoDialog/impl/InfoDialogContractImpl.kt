/*
 * Runs the info dialog for one deep link example: it turns user actions into clipboard copies,
 * nested dialogs or close events, and keeps a UI state that briefly highlights a newly created
 * link. Creating a link opens the edit dialog and records its id as pending. When the links
 * storage later emits a list containing that id, the id is pushed into linkIdState. uiState
 * re-maps the content from linkIdState. Close requests go out on closedEvents. dismiss cancels the
 * scope, which ends all of this work.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.LinkModel
import com.work.app.model.OnClosedWith
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.LinksNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.storage.LinksStorage
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.ContentUiState
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR
import com.work.app.ui.linkEditFlow.model.LinkEditCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.generateUuid
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

internal class InfoDialogContractImpl(
    linksStorage: LinksStorage,
    contentMapper: InfoDialogContentMapper,
    private val navCmdPipeline: NavCmdPipeline,
    private val deepLinkExample: DeepLinkExample,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
) : InfoDialogContract, CoroutineScope, KoinComponent {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; dismiss cancels
     * the whole job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private val eventFlow = MutableSharedFlow<OnClosedWith>()
    /**
     * Set by onItemPrimaryAction and cleared only once storage emits a list holding that id, so
     * each created link is highlighted at most once.
     */
    private var pendingLinkId: String? = null
    private val linkIdState = MutableStateFlow<String?>(null)

    override val closedEvents: SharedFlow<OnClosedWith> = eventFlow

    /**
     * Started eagerly in this scope; the initial value maps a null id, so nothing is highlighted
     * before the first storage match.
     */
    override val uiState: StateFlow<ContentUiState> = linkIdState
        .map { contentMapper.map(deepLinkExample, it) }
        .stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = contentMapper.map(deepLinkExample, linkIdState.value)
        )

    init {
        linksStorage.linksFlow
            .onEach { links ->
                val linkId = pendingLinkId ?: return@onEach
                // A null list or a list without the id keeps the id pending, so a later emission
                // can still match it.
                val createdModel = links?.find { it.id == linkId } ?: return@onEach
                pendingLinkId = null

                // Highlight the newly created link for a short while
                launch {
                    try {
                        linkIdState.update { createdModel.id }
                        // The highlight lasts 3000 ms, then the id resets to null and the mapper
                        // output drops it again.
                        delay(3000)
                        linkIdState.update { null }
                    } catch (t: Throwable) {
                        // failures are ignored
                    }
                }
            }
            .launchIn(this)
    }

    override fun onTagsChanged(keyWords: List<String>) {
        // An empty keyword list opens no dialog.
        if (keyWords.isEmpty()) return
        ComposeDialogRoutingBridge
            .showDialogOnLastHost(
                KeyWordsCDR(
                    keyWords = keyWords,
                    isInteractive = false,
                    applyKeyWordsFlow = MutableStateFlow(emptySet()),
                )
            )
    }

    override fun onItemSelected(item: DeepLinkExample.Item) {
        // Copies the whole text of the item, not only its highlighted part.
        val navCmd = CopyToClipboardNavCmd(item.highlightedText.allText.toTextWrapper())
        navCmdPipeline.dispatch(navCmd)
    }

    override fun onItemPrimaryAction(item: DeepLinkExample.Item) {
        val linkModelId = generateUuid()
        // A blank description falls back to the direction; for example, description " " gives the
        // direction as the name.
        val linkModelName = deepLinkExample.description.ifBlank { deepLinkExample.direction }
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            LinkEditCDR(
                LinkModel(linkModelId, linkModelName, item.highlightedText.allText, System.currentTimeMillis())
            )
        )
        // The id is recorded after the edit dialog is shown; the highlight waits for storage to
        // contain it.
        pendingLinkId = linkModelId
    }

    override fun onItemSecondaryAction(item: DeepLinkExample.Item) {
        val uri = Uri.parse(item.highlightedText.allText)

        val callFrom = DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)

        // The item text is analysed as an internally sourced link; when no command results, the
        // dialog closes with nothing.
        val navCmd = deepLinkAnalyzer.analyze(uri, callFrom)
        if (navCmd != null) {
            launch {
                // emit suspends, so it runs in a coroutine; a SharedFlow with no subscribers drops
                // the event.
                eventFlow.emit(OnClosedWith.WithNavCmd(navCmd))
            }
        } else {
            close()
        }
    }

    override fun onLinkClicked(id: String) {
        // Closes the dialog and navigates to the links list, hinting at the clicked link's id.
        val navCmd = LinksNavCmd(hintLinkModelId = id)
        launch {
            eventFlow.emit(OnClosedWith.WithNavCmd(navCmd))
        }
    }

    override fun close() {
        launch {
            eventFlow.emit(OnClosedWith.nothing)
        }
    }

    override fun dismiss() {
        // Cancels every coroutine of this scope, including the storage collection and uiState
        // sharing; later launches do not run.
        cancel()
    }

}
