/*
 * Builds a ButtonUIState from a string resource id, passing loading, enabled and type through.
 */
package com.work.app.uiCoreCompose.components.button

import androidx.annotation.StringRes
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.button.model.ButtonType

fun fromResId(
    @StringRes resId: Int,
    loading: Boolean = false,
    enabled: Boolean = !loading,
    buttonType: ButtonType? = null,
): ButtonUIState {
    // A zero resource id means no text
    val textTW: TextWrapper = when (resId) {
        0 -> EmptyTextWrapper
        else -> ResText(resId)
    }
    // Icons and buttonHeight stay null, and enabled is !loading unless given, so loading = true
    // alone gives enabled = false.
    return ButtonUIState(
        textTW = textTW,
        loading = loading,
        enabled = enabled,
        buttonType = buttonType,
    )
}
