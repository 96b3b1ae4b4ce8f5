/*
 * Stable holder for a single drawable resource ID, webGameDefault, per theme.
 */
package com.work.app.uiCoreCompose.theme.drawables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class AdditionalDrawableConfigurationModel(
    @DrawableRes val webGameDefault: Int,
)
