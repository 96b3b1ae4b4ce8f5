/*
 * For any-orientation games, styles the status bar from the current orientation. It calls
 * setLightStatusBar with true in landscape and false in portrait. Other orientation values leave
 * the status bar unchanged.
 */
package com.work.app.ui.wgFlow

import android.app.Activity
import android.content.res.Configuration
import com.work.app.util.setLightStatusBar

@Suppress("FunctionName")
class OrientationEffect(
    private val isAnyOrientation: Boolean,
    private val configuration: Configuration,
    private val activity: Activity,
) {
    operator fun invoke() {
        // Only acts for a game that allows any orientation.
        if (!isAnyOrientation) return
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> activity.setLightStatusBar(false)
            Configuration.ORIENTATION_LANDSCAPE -> activity.setLightStatusBar(true)
        }
    }
}
