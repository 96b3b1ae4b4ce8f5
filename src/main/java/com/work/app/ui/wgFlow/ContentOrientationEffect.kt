package com.work.app.ui.wgFlow

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.State
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.util.setPortrait

@Suppress("FunctionName")
class ContentOrientationEffect(
    private val isAnyOrientation: Boolean,
    private val activity: Activity?,
    private val uiState: State<WGViewState>,
) {
    operator fun invoke() {
        val isSuccess = uiState.value is WGViewState.Success
        if (isSuccess) {
            // On success, an any-orientation game unlocks rotation only when another orientation is
            // requested, so an unchanged value is never reassigned.
            if (
                isAnyOrientation
                && activity != null
                && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            activity.setPortrait()
        }
    }
}
