/*
 * Either no bar appearance is set, or explicit light-appearance flags for the status and
 * navigation bars.
 */
package com.work.app.model

sealed class SystemBarsColors {
    data object NotSet : SystemBarsColors()

    data class Value(
        val isAppearanceLightStatusBars: Boolean,
        val isAppearanceLightNavigationBars: Boolean,
    ) : SystemBarsColors()
}
