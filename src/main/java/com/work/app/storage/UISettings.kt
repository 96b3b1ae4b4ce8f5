package com.work.app.storage

import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import kotlinx.coroutines.flow.StateFlow

interface UISettings {
    var navigationStyle: UINavigationStyle
    var theme: UITheme
    var isCompactMode: Boolean
    var matchCardType: UIMatchCardType
    /**
     * Read-only, unlike the other UI settings, which are vars.
     */
    val isAnimationsEnabled: Boolean

    val navigationStyleFlow: StateFlow<UINavigationStyle>
    val themeFlow: StateFlow<UITheme>
    val compactModeFlow: StateFlow<Boolean>
    val matchCardTypeFlow: StateFlow<UIMatchCardType>
    val animationsEnabledFlow: StateFlow<Boolean>

    /**
     * Whether the theme shows dark (SYSTEM as the device's); it has no matching property, so it is
     * exposed only as a flow.
     */
    val isDarkThemeFlow: StateFlow<Boolean>

    /**
     * The pre-live auto-favourite switch: null clears it; all clears every stored pre-live
     * auto-favourite value too.
     */
    fun setPreLiveAutoFavoriteValue(value: Boolean?, all: Boolean)
}
