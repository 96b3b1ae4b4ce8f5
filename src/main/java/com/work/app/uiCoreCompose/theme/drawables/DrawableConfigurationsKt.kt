/*
 * Assembles the light and dark drawable configurations from the matching sub-sets.
 * enableNotifications comes from mipmap resources, as webGameDefault does, rather than from
 * drawables.
 */
package com.work.app.uiCoreCompose.theme.drawables

import com.olimp.app.R

val lightDrawableConfiguration = DrawableConfigurationModel(
    additional = additionalDrawableLight,
    appearance = appearanceLightDrawables,
    enableNotifications = R.mipmap.image_enable_notifications_light
)

val darkDrawableConfiguration = DrawableConfigurationModel(
    additional = additionalDrawableDark,
    appearance = appearanceDarkDrawables,
    enableNotifications = R.mipmap.image_enable_notifications_dark
)
