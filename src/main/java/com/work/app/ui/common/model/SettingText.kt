/*
 * Pairs a text wrapper with a color provider and a text style; the style defaults to
 * display20Regular when omitted.
 */
package com.work.app.ui.common.model

import androidx.compose.ui.text.TextStyle
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.colorProvider.ColorProvider
import com.work.app.uiCoreCompose.theme.display20Regular

data class SettingText(
    val textStyle: TextStyle = display20Regular,
    val textWrapper: TextWrapper,
    val colorProvider: ColorProvider,
)
