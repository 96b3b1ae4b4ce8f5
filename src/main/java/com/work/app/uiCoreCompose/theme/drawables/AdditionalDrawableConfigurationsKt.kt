/*
 * Light and dark instances of the additional drawable set, each pointing webGameDefault at its own
 * theme's mipmap.
 */
package com.work.app.uiCoreCompose.theme.drawables

import com.olimp.app.R

val additionalDrawableLight = AdditionalDrawableConfigurationModel(
    webGameDefault = R.mipmap.ic_web_game_default_light
)

val additionalDrawableDark = AdditionalDrawableConfigurationModel(
    webGameDefault = R.mipmap.ic_web_game_default_dark
)
