/*
 * Turns APK download statuses into progress UI states: updateStatus writes the latest status into
 * statusFlow, and progressFlow reads it, lets the first value through at once, debounces later
 * ones by 100 ms and maps each with toProgressUiState. When the status first becomes Completed,
 * updateStatus shows 100% running progress, then publishes the completed status and calls
 * onCompleted with its file after fixed delays.
 */
package com.work.app.ui.updateFlow.common

import com.work.app.model.ApkDownloadStatus
import com.work.app.model.logger
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UIProgress(
  status: ApkDownloadStatus,
  private val coroutineScope: CoroutineScope,
  private val onCompleted: (File) -> Unit
) : CoroutineScope by coroutineScope {

  val statusFlow = MutableStateFlow(status)

  @OptIn(FlowPreview::class)
  val progressFlow: Flow<ProgressUiState> = run {
    var isFirst = true
    statusFlow
      .debounce {
        // The initial status passes through at once, later ones are debounced
        if (isFirst) {
          isFirst = false
          0L
        } else {
          100L
        }
      }
      .map { toProgressUiState(it) }
  }

  fun updateStatus(newStatus: ApkDownloadStatus) {
    val oldStatus = statusFlow.value
    // Equal statuses are dropped here, so they are neither logged nor emitted.
    if (oldStatus == newStatus) return

    logger.log(newStatus)

    // Only a change into Completed from a non-completed status takes the delayed path; Completed
    // to a different Completed is set directly and does not call onCompleted.
    val markAsCompleted = oldStatus !is ApkDownloadStatus.Completed && newStatus is ApkDownloadStatus.Completed
    if (markAsCompleted) {
      statusFlow.value = ApkDownloadStatus.Running(progress = 100)  // Set progress to 100%
      // Timeline: 100% at 0 ms, the completed status at 950 ms, onCompleted at 1450 ms.
      launch {
        delay(750)
        delay(200)
        statusFlow.value = newStatus
        delay(500)
        onCompleted(newStatus.file)
      }
    } else {
      statusFlow.value = newStatus
    }
  }

  companion object {
    /**
     * Running and Paused progress is clamped, e.g. 120 becomes 100; Pending jumps to 0 without
     * animation; the other statuses hide progress.
     */
    fun toProgressUiState(status: ApkDownloadStatus): ProgressUiState = when (status) {
      is ApkDownloadStatus.Running -> ProgressUiState.AnimProgressTo(
        status.progress.coerceIn(0, 100)
      )

      is ApkDownloadStatus.Paused -> ProgressUiState.AnimProgressTo(
        status.progress.coerceIn(0, 100)
      )

      is ApkDownloadStatus.Pending -> ProgressUiState.NoAnimProgressTo(
        0
      )

      is ApkDownloadStatus.Completed,
      is ApkDownloadStatus.NotExist,
      is ApkDownloadStatus.Error -> ProgressUiState.NoProgress
    }
  }
}
