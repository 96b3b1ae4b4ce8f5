/*
 * Turns the shared key-word selection into the dialog's UI state and handles the dialog's clicks.
 * Each new set in applyKeyWordsFlow is mapped by contentMapper, together with the fixed key words
 * and isInteractive flag, into uiState. uiState is started eagerly in this object's own IO scope,
 * and its initial value comes from the flow's current set. Clicks replace the set in place, while
 * clearing and close() emit a close result on closeEvents from a launched coroutine.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl

import com.work.app.model.OnClosedWith
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.ContentUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class KeyWordsDialogContractImpl(
    keyWords: List<String>,
    isInteractive: Boolean,
    private val contentMapper: KeyWordsDialogContentMapper,
    private val applyKeyWordsFlow: MutableStateFlow<Set<String>>
) : KeyWordsDialogContract, CoroutineScope {

    // Declared first: uiState below is started in this scope.
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * With no replay or buffer, emit suspends until collectors take the event, and an event sent
     * while nothing collects is dropped; this is why emits are launched rather than called inline.
     */
    private val closeEvents = MutableSharedFlow<OnClosedWith>()

    /**
     * StateFlow skips a state equal to the current one, so mapping to an identical ContentUiState
     * does not notify collectors again.
     */
    override val uiState: StateFlow<ContentUiState> = applyKeyWordsFlow
        .map { contentMapper.mapToContentState(keyWords, it,isInteractive) }
        .stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = contentMapper.mapToContentState(keyWords, applyKeyWordsFlow.value,isInteractive)
        )

    override val closedEvents: Flow<OnClosedWith> = closeEvents

    override fun onClearClicked() {
        // The set is emptied in the shared flow itself, so whoever holds the same flow sees the
        // cleared selection before the close event is sent.
        applyKeyWordsFlow.update { emptySet() }
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

    override fun onKeyWordClicked(keyWord: String) {
        // Toggles the key word in the selection.
        val old = applyKeyWordsFlow.value
        // Example: with {"a"}, clicking "a" gives {} and clicking "b" gives {"a", "b"}.
        applyKeyWordsFlow.value = if (old.contains(keyWord)) {
            old - keyWord
        } else {
            old + keyWord
        }
    }

    override fun close() {
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }
}
