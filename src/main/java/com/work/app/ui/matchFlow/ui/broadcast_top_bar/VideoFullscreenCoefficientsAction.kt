/*
 * Toggles the setting for coefficients shown over fullscreen video. It stores the new boolean in
 * preferences, pushes the matching model into the settings flow and logs a setting-change event.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.SettingsHelper
import com.work.app.report.event.SettingChangeEvent
import com.work.app.util.putBoolean

private class VideoFullscreenCoefficientsAction(
    private val viewModel: BroadcastTopBarViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // If the value is unchanged, it exits before anything is saved or logged.
        if (viewModel.gameSettings.isVideoFullScreenCoefficientsEnabled == value) return
        val model = viewModel.gameSettings.createBooleanModel(value)
        val settingFlow = viewModel.gameSettings.showVideoFullScreenCoefficients
        // Persist and publish only when the stored model actually changes
        if (settingFlow.value != model) {
            val key = viewModel.gameSettings.keyFor("show_video_full_screen_coefficients")
            viewModel.gameSettings.preferences.putBoolean(key, value)
            settingFlow.value = model
        }
        // The event is logged even when the flow already held an equal model and nothing was
        // saved.
        viewModel.appReport.logEvent(
            event = SettingChangeEvent(
                model = SettingsHelper.coefficientsOnVideoFullscreen(value),
                screen = viewModel.screen,
                null
            )
        )
    }
}
