/*
 * Holds a button's text, flags, optional icons, type and height.
 */
package com.work.app.uiCoreCompose.components.button

import androidx.annotation.DrawableRes
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType

/**
 * When not passed, enabled defaults to !loading, so loading = true alone gives a disabled button.
 */
data class ButtonUIState(
    val textTW: TextWrapper,

    val loading: Boolean = false,
    val enabled: Boolean = !loading,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val buttonType: ButtonType? = null,
    val buttonHeight: ButtonHeight? = null,
)
