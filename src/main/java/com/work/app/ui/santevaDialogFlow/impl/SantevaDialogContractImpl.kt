/*
 * Holds the dialog's state and handles its user actions. Expanded entry ids live in a state flow,
 * and the mapper turns them into the rendered content. Close requests go out as one-shot events on
 * a separate shared flow, and action URLs are resolved into navigation commands.
 */
package com.work.app.ui.santevaDialogFlow.impl

import com.work.app.model.OnClosedWith
import com.work.app.model.WebDisplayType
import com.work.app.other.LinkResolver
import com.work.app.other.NavCmdPipeline
import com.work.app.ui.santevaDialogFlow.SantevaDialogContentMapper
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.santevaDialogFlow.model.ContentUiState
import com.work.app.util.mapStateFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class SantevaDialogContractImpl(
    private val linkResolver: LinkResolver,
    private val contentMapper: SantevaDialogContentMapper,
    private val navCmdPipeline: NavCmdPipeline,
) : SantevaDialogContract, CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; work runs on the
     * IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    /**
     * Source of truth for which entries are open; starts empty, so every entry begins collapsed.
     */
    private val expandedIds = MutableStateFlow(setOf<String>())
    /**
     * No replay or buffer: emit waits until current collectors receive the event, and an event
     * sent while nobody collects is lost.
     */
    private val closeEvents = MutableSharedFlow<OnClosedWith>()

    /**
     * Derived from expandedIds through the mapper, so every toggle yields a freshly mapped content
     * state.
     */
    override val contentState: StateFlow<ContentUiState> = mapStateFlow(this, expandedIds) {
        @Suppress("UNCHECKED_CAST")
        contentMapper.map(it)
    }
    override val events: SharedFlow<OnClosedWith> = closeEvents

    // Toggles whether the entry with this id is expanded.
    override fun onLinkClicked(id: String) {
        // update retries its lambda against the latest value, so concurrent toggles are not lost:
        // {"1"} toggling "1" gives {}, toggling "3" gives {"1","3"}.
        expandedIds.update {
            if (id in it) it - id
            else it + id
        }
    }

    override fun close() {
        // emit suspends, so it runs in a coroutine and close returns at once.
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

    override fun onActionClicked(url: String) {
        // Resolution may yield no command; the click is then silently ignored.
        val navCmd = linkResolver.resolveUrl(url, WebDisplayType.BROWSER)
        if (navCmd != null) {
            navCmdPipeline.dispatch(navCmd)
        }
    }
}
