/*
 * Decides whether a theme means dark mode; SYSTEM defers to the given context's current setting.
 */
package com.work.app.model

import android.content.Context
import com.work.app.util.isDarkTheme

fun UITheme.isDark(): Boolean = isDark(KoinHelper.actualContextProvider.context)

fun UITheme.isDark(context: Context): Boolean = when (this) {
    UITheme.DARK -> true
    UITheme.LIGHT -> false
    UITheme.SYSTEM -> context.isDarkTheme()
}
