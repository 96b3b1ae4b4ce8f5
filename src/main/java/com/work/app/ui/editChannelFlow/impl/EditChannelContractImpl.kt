/*
 * Backs the edit-channel dialog with a text field, an isSubmitting flag that is mapped to the UI
 * state, and a stream of close events. ok() compares the trimmed input with the stored channel and
 * closes at once when they match. Otherwise it stores the new value and launches a coroutine that
 * disables input, runs a version-update check padded to at least 250 ms, then closes. Work runs on
 * Dispatchers.IO under a SupervisorJob, so one failed child does not cancel the others.
 */
package com.work.app.ui.editChannelFlow.impl

import com.work.app.model.OnClosedWith
import com.work.app.model.logger
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UpdateRepository
import com.work.app.storage.ChannelStorage
import com.work.app.ui.editChannelFlow.EditChannelDialogContentMapper
import com.work.app.ui.editChannelFlow.EditChannelDialogContract
import com.work.app.ui.editChannelFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.util.isCancellation
import com.work.app.util.mapStateFlow

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EditChannelContractImpl(
    initialChannel: String,
    private val contentMapper: EditChannelDialogContentMapper,
    private val channelStorage: ChannelStorage,
    private val updateRepository: UpdateRepository,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : EditChannelDialogContract, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * uiState is computed from this flag through mapToContentUiState, so changing the flag is the
     * only way the shown code alters the dialog state.
     */
    private val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val uiState: StateFlow<ContentUiState> =
        mapStateFlow(isSubmitting, ::mapToContentUiState)

    /**
     * Created with no replay or buffer, so emit waits until current collectors take the event, and
     * an event emitted with no collector is lost.
     */
    private val closeFlow = MutableSharedFlow<OnClosedWith>()
    override val closeEvents: Flow<OnClosedWith>
        get() = closeFlow

    override val textFieldContract: TextFieldContractImpl =
        TextFieldContractImpl(initialChannel, this) { null }


    override fun ok() {
        val channelText = textFieldContract.text.trim()
        val currentChannelText = channelStorage.channel.trim()

        // Both sides are trimmed first, so "abc " against a stored "abc" counts as unchanged and
        // closes without saving or checking.
        if (channelText == currentChannelText) {
            sendClose()
            return
        }

        // The channel is saved before the check starts, so it stays saved even if the check fails.
        channelStorage.channel = channelText

        // A failure that is a CancellationException with no cause leaves the dialog open, while
        // any other failure closes it just like success.
        launch {
            start().onFailure { error ->
                if (error !is CancellationException || error.cause != null) {
                    // отмена без причины не обрабатывается
                    sendClose()
                }
            }.onSuccess {
                sendClose()
            }
        }
    }

    override fun close() {
        sendClose()
    }

    private fun sendClose() {
        launch {
            closeFlow.emit(OnClosedWith.nothing)
        }
    }

    /**
     * Example: a check that returns after 100 ms waits another 150 ms, one that fails after 40 ms
     * waits 210 ms and then rethrows, and one taking 300 ms is not delayed.
     */
    private suspend fun start() = runCatching {
        setLoading()
        // запрос длится не меньше minExecutionTime
        val minExecutionTime = 250L
        val startTime = System.currentTimeMillis()
        try {
            val result = updateRepository.checkVersionUpdate(
                settingsV1 = remoteSettingsGetter.versionSettingsV1State.value,
                settingsV2 = remoteSettingsGetter.versionSettingsV2State.value,
                showDialog = true,
            )
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed < minExecutionTime) {
                val remaining = minExecutionTime - elapsed
                logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                delay(remaining)
            }
            result
        } catch (error: Throwable) {
            // Cancellations are rethrown at once, skipping the padding delay.
            if (error.isCancellation()) {
                throw error
            }
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed < minExecutionTime) {
                val remaining = minExecutionTime - elapsed
                logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                delay(remaining)
            }
            throw error
        }
    }

    private fun mapToContentUiState(
        isSubmitting: Boolean
    ) = contentMapper.createContentState(
        isSubmitting
    )

    /**
     * This disables the field so the text cannot change while the check runs.
     */
    private fun CoroutineScope.setLoading() {
        isSubmitting.update { true }
        textFieldContract.setEnabled(false)
    }
}
