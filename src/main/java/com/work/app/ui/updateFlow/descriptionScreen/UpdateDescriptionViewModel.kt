/*
 * Holds the state of the update description screen on top of the shared web view model. It
 * combines an UpdateComponent scoped to this view model, toolbar subtitles derived from the
 * update's version name, and download progress. For an APK update, init feeds the download
 * controller's status into a UIProgress and copies that progress's flow into progressState. Other
 * updates keep NoProgress.
 */
package com.work.app.ui.updateFlow.descriptionScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.olimp.app.R
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.UpdateBy
import com.work.app.model.WebViewBundle
import com.work.app.model.navCmd.InstallApkNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.ApkDownloadController
import com.work.app.other.NavCmdPipeline
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.ui.updateFlow.common.ErrorType
import com.work.app.ui.updateFlow.common.UIProgress
import com.work.app.ui.updateFlow.common.UpdateComponent
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateDescriptionViewModel(
    updateBy: UpdateBy,
    appReport: AppReport,
    htmlCache: HtmlCacheImpl,
    commonStorage: CommonStorageImpl,
    webViewBundle: WebViewBundle,
    navCmdPipeline: NavCmdPipeline,
    userRepository: UserRepository,
    urlTransformer: UrlTransformerImpl,
    errorMessageHandler: NetworkErrorMessageHandler,
    jsCheckerRepository: JsCheckerRepositoryImpl,
    apkDownloadController: ApkDownloadController
) : BaseComposeWebViewModel(
    webViewBundle,
    htmlCache,
    userRepository,
    urlTransformer,
    jsCheckerRepository,
    commonStorage
) {

    /**
     * This view model serves as the component's coroutine scope, and errors are reported as a
     * bottom dialog.
     */
    val updateComponent = UpdateComponent(
        coroutineScope = this,
        screen = UpdateDescriptionConstants.screen,
        updateBy = updateBy,
        appReport = appReport,
        errorType = ErrorType.BOTTOM_DIALOG,
        navCmdPipeline = navCmdPipeline,
        errorMessageHandler = errorMessageHandler,
        apkDownloadController = apkDownloadController,
        false
    )

    /**
     * Starts as NoProgress; for an APK update, init overwrites it with each state from the
     * progress flow.
     */
    val progressState: MutableState<ProgressUiState> = mutableStateOf(ProgressUiState.NoProgress)

    val toolbarState = run {
        // This when has no else and lists only Apk and Other, so those are the only UpdateBy
        // subtypes, and both carry a versionName.
        val versionName = when (updateBy) {
            is UpdateBy.Apk -> updateBy.versionName
            is UpdateBy.Other -> updateBy.versionName
        }
        // A version name equal to 248.0, ignoring case, gives one formatted version_label subtitle
        // and an empty second one. Any other name, e.g. 250.1, gives the plain subtitles 248.0 and
        // 250.1.
        return@run mutableStateOf(
            if ("248.0".equals(versionName, ignoreCase = true)) {
                ToolbarUpdateDescriptionViewState(
                    subtitle1TW = ResText(R.string.version_label, listOf("248.0")),
                    subtitle2TW = EmptyTextWrapper
                )
            } else {
                ToolbarUpdateDescriptionViewState(
                    subtitle1TW = "248.0".toTextWrapper(),
                    subtitle2TW = versionName.toTextWrapper()
                )
            }
        )
    }

    init {
        if (updateBy is UpdateBy.Apk) {
            val status = apkDownloadController.status
            // Seeded with the status value current at construction; a finished download is
            // installed.
            val progress = UIProgress(status.value, this) {
                navCmdPipeline.dispatch(InstallApkNavCmd(it))
            }
            // Mirrors each progress state into the Compose state that the screen reads.
            progress.progressFlow.onEach { state ->
                progressState.value = state
            }.launchIn(this)
            // Hands every controller status to progress, then suspends 30 ms before the next
            // status is collected, which paces the updates.
            status.onEach {
                progress.updateStatus(it)
                delay(30)
            }.launchIn(this)
        } else if (updateBy is UpdateBy.Other){
            progressState.value = ProgressUiState.NoProgress
        }
    }
}
