/*
 * Runs the force-update screen: the update action goes to an UpdateComponent that runs in this
 * view model's scope and reports errors as a bottom dialog. For APK updates, the download
 * controller's status is fed through UIProgress into a progress state. That progress state is
 * mapped, together with the fixed description, into contentState, which the composable collects.
 * Other update kinds keep NoProgress.
 */
package com.work.app.ui.updateFlow.forceScreen.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.UpdateBy
import com.work.app.other.ApkDownloadController
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.ui.updateFlow.common.ErrorType
import com.work.app.ui.updateFlow.common.UIProgress
import com.work.app.ui.updateFlow.common.UpdateComponent
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContentMapper
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContract
import com.work.app.ui.updateFlow.forceScreen.model.ContentUiState
import com.work.app.ui.updateFlow.forceScreen.model.ForceUpdateConstants
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.mapStateFlow
import installer.ApkInstallCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ForceUpdateViewModel(
    updateBy: UpdateBy,
    appReport: AppReport,
    description: String?,
    contentMapper: ForceUpdateContentMapper,
    navCmdPipeline: NavCmdPipeline,
    errorMessageHandler: ErrorMessageHandler,
    apkDownloadController: ApkDownloadController
) : BaseComposeViewModel(),
    ForceUpdateContract {


    val updateComponent = UpdateComponent(
        coroutineScope = this,
        screen = ForceUpdateConstants.forceUpdateScreen,
        updateBy = updateBy,
        appReport = appReport,
        errorType = ErrorType.BOTTOM_DIALOG,
        navCmdPipeline = navCmdPipeline,
        errorMessageHandler = errorMessageHandler,
        apkDownloadController = apkDownloadController,
        false
    )

    /**
     * This has no initializer, so every branch of the init block's when must assign it exactly
     * once.
     */
    val _progressState: MutableStateFlow<ProgressUiState>

    /**
     * This block must stay above contentState, because initializers run in textual order and
     * mapStateFlow reads _progressState.
     */
    init {
        when (updateBy) {
            is UpdateBy.Apk -> {
                val flow = apkDownloadController.status
                val uiProgress = UIProgress(
                    status = flow.value,
                    coroutineScope = this@ForceUpdateViewModel,
                    ApkInstallCallback(navCmdPipeline, 0)
                )


                // Seeded from the controller's current status, so the first frame is right before
                // any collector runs.
                _progressState = MutableStateFlow(UIProgress.toProgressUiState(flow.value))

                // After each status, collection pauses for 30 ms, which limits updates to about
                // one per 30 ms. A state flow keeps only the latest value during that pause.
                flow.onEach {
                    uiProgress.updateStatus(it)
                    delay(30)
                }.launchIn(this)

                // UIProgress output is copied into _progressState, which is the only source
                // contentState reads.
                uiProgress.progressFlow.onEach { progress ->
                    _progressState.update { progress }
                }.launchIn(this)


            }

            is UpdateBy.Other -> {
                // With no download to track, the button state stays fixed for the screen's
                // lifetime.
                _progressState = MutableStateFlow(ProgressUiState.NoProgress)
            }

        }
    }

    // Combine description + progress UI model
    override val contentState: StateFlow<ContentUiState> =
        mapStateFlow(this, _progressState) {
            // Runs again for each progress value, while the description captured from the
            // constructor never changes.
            contentMapper.createContent(description, it)
        }


    override fun onUpdateClick() {
        // All update work and its error handling happen in updateComponent, and this view model
        // only reflects progress.
        updateComponent.onUpdateClicked()
    }


}
