/*
 * Drives the update description dialog: it exposes a content state built from download progress,
 * hands the update action to a shared update component, and emits one close event when the user
 * follows a link or dismisses. Progress comes from the APK download controller only when the
 * update is by APK; otherwise it stays fixed at no progress. All work runs in the instance's own
 * supervisor scope on the IO dispatcher. Closing cancels that scope, which also stops the status
 * collectors launched in it.
 */
package com.work.app.ui.updateFlow.descriptionDialog.impl

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.OnClosedWith
import com.work.app.model.UpdateBy
import com.work.app.model.navCmd.InstallApkNavCmd
import com.work.app.model.navCmd.UpdateDescriptionNavCmd
import com.work.app.other.ApkDownloadController
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.update.ClickPostNewEvent
import com.work.app.report.event.update.CloseUpdateDialogEvent
import com.work.app.report.event.update.OpenUpdateDialogEvent
import com.work.app.ui.updateFlow.common.ErrorType
import com.work.app.ui.updateFlow.common.UIProgress
import com.work.app.ui.updateFlow.common.UpdateComponent
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContentMapper
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract
import com.work.app.ui.updateFlow.descriptionDialog.model.ContentUiState
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionConstants
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionDialogModel
import com.work.app.util.mapStateFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateDescriptionDialogContractImpl(
    navCmdPipeline: NavCmdPipeline,
    errorMessageHandler: NetworkErrorMessageHandler,
    apkDownloadController: ApkDownloadController,
    private val model: UpdateDescriptionDialogModel,
    private val appReport: AppReport,
    private val contentMapper: UpdateDescriptionDialogContentMapper,
) : UpdateDescriptionDialogContract, CoroutineScope {

    /**
     * SupervisorJob stops one failed child from cancelling the others, and cancel() on this scope
     * ends every coroutine launched here.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val component = UpdateComponent(
        coroutineScope = this,
        screen = UpdateDescriptionConstants.screen,
        updateBy = model.updateBy,
        appReport = appReport,
        errorType = ErrorType.DIALOG,
        navCmdPipeline = navCmdPipeline,
        errorMessageHandler = errorMessageHandler,
        apkDownloadController = apkDownloadController,
        startDownloadingAtStart = model.autoDownloadIfApk
    )

    /**
     * With no replay, a close event emitted while nobody is collecting is not kept for a later
     * collector.
     */
    private val _closedEvents = MutableSharedFlow<OnClosedWith>()
    override val closedEvents: Flow<OnClosedWith> = _closedEvents

    /**
     * Seeded from the controller's current status, so the first uiState shows real progress before
     * any collector has run.
     */
    private val progressState: MutableStateFlow<ProgressUiState> = when (model.updateBy) {
        is UpdateBy.Apk -> {
            // The callback dispatches an install command with whatever value uiProgress passes to
            // it.
            val uiProgress = UIProgress(
                apkDownloadController.status.value,
                this
            ) { navCmdPipeline.dispatch(InstallApkNavCmd(it)) }
            val state = apkDownloadController.status.value
            val progressState = MutableStateFlow(UIProgress.toProgressUiState(state))
            // Each status is handed to uiProgress, and the collector then waits 30 ms before it
            // takes the next one.
            apkDownloadController.status.onEach {
                uiProgress.updateStatus(it)
                delay(30)
            }.launchIn(this@UpdateDescriptionDialogContractImpl)
            // Copies each value from uiProgress into progressState, which is the only source
            // uiState derives from.
            uiProgress.progressFlow.onEach { newState ->
                progressState.update {
                    newState
                }
            }.launchIn(this@UpdateDescriptionDialogContractImpl)
            progressState
        }

        is UpdateBy.Other -> MutableStateFlow(ProgressUiState.NoProgress)
    }

    /**
     * Each progress value is mapped with the same model, so after creation only progress changes
     * the content.
     */
    override val uiState: StateFlow<ContentUiState> = mapStateFlow(progressState) {
        contentMapper.map(
            model = model,
            progressUiState = it
        )
    }

    override fun update() {
        component.onUpdateClicked()
    }

    override fun onShown() {
        appReport.logEvent(OpenUpdateDialogEvent)
    }

    override fun onLinkClick(url: String) {
        appReport.logEvent(ClickPostNewEvent(screen = UpdateDescriptionConstants.screen))
        // Runs in a coroutine because emit suspends, and the scope is cancelled only after the
        // close event has been emitted.
        launch {
            _closedEvents.emit(
                OnClosedWith.WithNavCmd(
                    UpdateDescriptionNavCmd(
                        url = url,
                        updateBy = model.updateBy
                    )
                )
            )
            this@UpdateDescriptionDialogContractImpl.cancel()
        }
    }

    override fun onDismiss(type: CloseUpdateDialogEvent.Type) {
        appReport.logEvent(CloseUpdateDialogEvent(type = type))
        // Follows the same close pattern as onLinkClick, but emits OnClosedWith.nothing instead of
        // a navigation command.
        launch {
            _closedEvents.emit(
                OnClosedWith.nothing
            )
            this@UpdateDescriptionDialogContractImpl.cancel()
        }
    }

}
