/*
 * Handles the update button and download error reporting for a screen through the given
 * ApkDownloadController. On construction it collects the controller's problems in this scope and
 * shows each as a dialog whose style follows errorType. For APK updates it then points the
 * controller at this update's file name, refreshing its status and either cancelling the download
 * job or resuming observation, and may start a download at once. onUpdateClicked logs a click
 * event, then starts a download, dispatches an install command or does nothing depending on the
 * current status; non-APK updates dispatch a link-resolution command instead.
 */
package com.work.app.ui.updateFlow.common

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ApkDownloadStatus
import com.work.app.model.DownloadProblem
import com.work.app.model.Screen
import com.work.app.model.UpdateBy
import com.work.app.model.navCmd.InstallApkNavCmd
import com.work.app.model.navCmd.ResolveUpdateLinkNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.ApkDownloadController
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.update.ClickUpdateButtonEvent
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.error.util.toErrorCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateComponent(
  val coroutineScope: CoroutineScope,
  val screen: Screen,
  private val updateBy: UpdateBy,
  private val appReport: AppReport,
  private val errorType: ErrorType,
  private val navCmdPipeline: NavCmdPipeline,
  private val errorMessageHandler: ErrorMessageHandler,
  private val apkDownloadController: ApkDownloadController,
  startDownloadingAtStart: Boolean,
) : CoroutineScope by coroutineScope {

  fun onUpdateClicked() {
    // The click is logged before branching, even when the current status makes the tap do nothing.
    appReport.logEvent(ClickUpdateButtonEvent(screen))
    updateBy.let { updateBy ->
      when (updateBy) {
        is UpdateBy.Apk -> {
          // The status is read once; taps while a download is Pending, Paused or Running have no
          // effect.
          val status = apkDownloadController.status.value
          when (status) {
            is ApkDownloadStatus.NotExist,
            is ApkDownloadStatus.Error -> {
              apkDownloadController.startDownload(updateBy.url)
            }

            is ApkDownloadStatus.Completed -> {
              navCmdPipeline.dispatch(InstallApkNavCmd(status.file))
            }

            is ApkDownloadStatus.Pending,
            is ApkDownloadStatus.Paused,
            is ApkDownloadStatus.Running -> {
              // ignore
            }
          }
        }

        is UpdateBy.Other -> {
          navCmdPipeline.dispatch(
            ResolveUpdateLinkNavCmd(
              url = updateBy.url,
              deeplink = updateBy.deeplink,
              packageName = updateBy.packageName,
            )
          )
        }
      }
    }
  }

  init {
    apkDownloadController
      .problems
      .onEach { problem ->
        val text: MultiTextWrapper = when (problem) {
          is DownloadProblem.WithApkUrl -> MultiTextWrapper(
            textWrappers = listOf(
              R.string.download_problem_with_apk_url.toTextWrapper(),
              buildErrorText(problem.throwable),
            ),
            separator = "\n".toTextWrapper()
          )
          is DownloadProblem.WithDirectory -> MultiTextWrapper(
            textWrappers = listOf(
              R.string.download_problem_with_directory.toTextWrapper(),
              buildErrorText(problem.throwable),
            ),
            separator = "\n".toTextWrapper()
          )
          is DownloadProblem.WithDownloadManager -> MultiTextWrapper(
            textWrappers = listOf(
              R.string.download_problem_with_download_manager.toTextWrapper(),
              buildErrorText(problem.throwable),
            ),
            separator = "\n".toTextWrapper()
          )
          is DownloadProblem.WithDownloadProcess -> MultiTextWrapper(
            textWrappers = listOf(
              R.string.download_problem_with_download_process.toTextWrapper(),
              "(${problem.reason})".toTextWrapper(),
            ),
            separator = "\n".toTextWrapper()
          )
        }

        // DIALOG puts the text in an alert dialog's message; BOTTOM_DIALOG puts it in an error UI
        // state's subtitle.
        val dialog: ComposeDialogRoute = when (errorType) {
          ErrorType.DIALOG -> {
            alertDialog {
              message = text
            }.toAlertCdr()
          }
          ErrorType.BOTTOM_DIALOG -> {
            buildErrorUiState {
              subtitle = text
            }.toErrorCDR()
          }
        }
        ComposeDialogRoutingBridge.showDialogOnLastHost(dialog)
      }
      .launchIn(this)

    when (updateBy) {
      is UpdateBy.Apk -> {
        val fileName = updateBy.fileName
        // Status and job are refreshed only when the file name changes; with the same file name
        // the controller's current state is kept as is.
        if (apkDownloadController.fileName != fileName) {
          apkDownloadController.fileName = fileName
          val status = apkDownloadController.queryStatus()
          apkDownloadController.statusState.value = status
          // Completed, Error and NotExist cancel and clear any download job; Paused, Pending and
          // Running resume observing the download.
          when (status) {
            is ApkDownloadStatus.Completed,
            is ApkDownloadStatus.Error,
            is ApkDownloadStatus.NotExist -> {
              apkDownloadController.downloadJob?.cancel()
              apkDownloadController.downloadJob = null
            }

            is ApkDownloadStatus.Paused,
            is ApkDownloadStatus.Pending,
            is ApkDownloadStatus.Running -> {
              apkDownloadController.startObserving()
            }
          }
        }
        // Auto-start follows the same rule as the button: only Error or NotExist start a download.
        if (startDownloadingAtStart) {
          when (apkDownloadController.status.value) {
            is ApkDownloadStatus.Error,
            is ApkDownloadStatus.NotExist -> {
              apkDownloadController.startDownload(updateBy.url)
            }
            else -> {}
          }
        }
      }

      is UpdateBy.Other -> {}
    }
  }

  companion object {
    /**
     * A null throwable gives EmptyTextWrapper; otherwise the text is the message
     * errorMessageHandler builds for the throwable.
     */
    private fun UpdateComponent.buildErrorText(e: Throwable?): TextWrapper {
      return if (e == null) {
        EmptyTextWrapper
      } else {
        errorMessageHandler.toErrorMessage(e).message
      }
    }
  }
}
