/*
 * Sixteen drawable resource IDs: eight appearance* and eight guide* ones. Each group covers three
 * match layouts, two navigation styles and three theme options. @DrawableRes lets lint flag a
 * non-drawable ID, and @Stable lets Compose treat equal instances as unchanged when skipping
 * recomposition.
 */
package com.work.app.uiCoreCompose.theme.drawables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class AppearanceDrawableConfigurationModel(
    @DrawableRes val appearanceMatchClassic: Int,
    @DrawableRes val appearanceMatchCompact: Int,
    @DrawableRes val appearanceMatchModern: Int,
    @DrawableRes val appearanceNavStyleBottom: Int,
    @DrawableRes val appearanceNavStyleBurger: Int,
    @DrawableRes val appearanceThemeDark: Int,
    @DrawableRes val appearanceThemeLight: Int,
    @DrawableRes val appearanceThemeSystem: Int,
    @DrawableRes val guideMatchClassic: Int,
    @DrawableRes val guideMatchCompact: Int,
    @DrawableRes val guideMatchModern: Int,
    @DrawableRes val guideNavStyleBottom: Int,
    @DrawableRes val guideNavStyleBurger: Int,
    @DrawableRes val guideThemeDark: Int,
    @DrawableRes val guideThemeLight: Int,
    @DrawableRes val guideThemeSystem: Int,
)
