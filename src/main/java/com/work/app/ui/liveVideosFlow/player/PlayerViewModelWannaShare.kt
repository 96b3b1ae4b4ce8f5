/*
 * Collects the live-videos logs in the view model's coroutine scope. When that succeeds, it
 * navigates to a share command for the returned file; if collecting throws, no navigation happens.
 */
package com.work.app.ui.liveVideosFlow.player

import androidx.lifecycle.viewModelScope
import com.work.app.model.FileBundle
import com.work.app.model.navCmd.ShareFileNavCmd
import kotlinx.coroutines.launch

fun PlayerViewModel.wannaShare() =
    viewModelScope.launch {
        runCatching { liveVideosLogger.sendLogs() }
            .onSuccess { fileToShare: FileBundle ->
                navigate(
                    navCmd = ShareFileNavCmd(
                        titleText = "Live videos log", fileBundle = fileToShare,
                    )
                )
            }
    }
