/*
 * Holds app-wide UI state and setting lookups. Most getters read from KoinHelper through
 * withDefaultValue, so a lookup that throws yields a fixed fallback instead of an exception. The
 * getters re-read on every access, while navigationStyleFlow is resolved only once.
 */
package com.work.app.model

import android.webkit.CookieManager
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object Global {

    /**
     * Whether the soft keyboard is open; the activity sets it from the window insets.
     */
    val isKeyboardOpened = MutableStateFlow(false)

    fun hideBlockLoading() = KoinHelper.globalBlockLoading.unblock()

    fun showBlockLoading() = KoinHelper.globalBlockLoading.block()

    val isFractionalCoefficients: Boolean get() = withDefaultValue(false) { KoinHelper.gameSettings.isFractionalCoefficients }

    val isDarkThemeEnabled: Boolean
        @Composable get() {
            val isSystemDarkTheme = isSystemInDarkTheme()
            // The remembered lambda is rebuilt only when the system theme changes, but it re-reads
            // uiTheme on each call; SYSTEM follows the system value, and if evaluation throws the
            // raw system value is returned.
            return withDefaultValue(isSystemInDarkTheme(), remember(isSystemDarkTheme) {
                {
                    when (uiTheme) {
                        UITheme.SYSTEM -> isSystemDarkTheme
                        UITheme.LIGHT -> false
                        UITheme.DARK -> true
                    }
                }
            })
        }


    suspend fun clearCookie() {
        // Runs on the main thread, and with a null callback the call returns without waiting for
        // removal to finish.
        withContext(Dispatchers.Main) {
            CookieManager.getInstance().removeAllCookies(null)
        }
    }

    val uiMatchCardType: UIMatchCardType get() = withDefaultValue(UIMatchCardType.MODERN) { KoinHelper.uiSettings.matchCardType }

    val uiNavigationStyle get() = withDefaultValue(UINavigationStyle.BOTTOM_MENU) { KoinHelper.uiSettings.navigationStyle }

    val uiTheme get() = withDefaultValue(UITheme.SYSTEM) { KoinHelper.uiSettings.theme }

    val uiThemeFlow: StateFlow<UITheme> get() = withDefaultValue(MutableStateFlow(UITheme.SYSTEM)) { KoinHelper.uiSettings.themeFlow }

    /**
     * Initialized once together with Global, unlike uiThemeFlow, so a lookup that fails at that
     * point keeps the fallback flow.
     */
    val navigationStyleFlow: StateFlow<UINavigationStyle> = withDefaultValue(MutableStateFlow(UINavigationStyle.BOTTOM_MENU)) { KoinHelper.uiSettings.navigationStyleFlow }

}
