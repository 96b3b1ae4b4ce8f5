/*
 * Groups one theme's drawables: the additional and appearance sets plus a single
 * enableNotifications resource ID.
 */
package com.work.app.uiCoreCompose.theme.drawables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class DrawableConfigurationModel(
    val additional: AdditionalDrawableConfigurationModel,
    val appearance: AppearanceDrawableConfigurationModel,
    @DrawableRes val enableNotifications: Int,
)
