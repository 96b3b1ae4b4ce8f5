/*
 * Holds the active AppColorSchemeModel. Reading it with no provider above throws
 * IllegalStateException through error.
 */
package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalColorScheme: ProvidableCompositionLocal<AppColorSchemeModel> = compositionLocalOf<AppColorSchemeModel> {
    error("AppColorSchemeModel is not provided")
}
