/*
 * A colour group nested in AppColorSchemeModel that holds only the main text colour.
 */
package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.ui.graphics.Color

data class AdditionalColorScheme(val mainTextColor: Color)
