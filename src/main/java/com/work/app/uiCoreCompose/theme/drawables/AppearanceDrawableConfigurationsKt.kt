/*
 * Fills the sixteen appearance slots twice, once with resources ending in _light and once with
 * resources ending in _dark. lightDrawableConfiguration and darkDrawableConfiguration each pick
 * one of the two sets. The arguments are named, so their order does not matter. A misspelled or
 * deleted resource fails at compile time because the R field would not exist.
 */
package com.work.app.uiCoreCompose.theme.drawables

import com.olimp.app.R

/**
 * The suffix names the set's theme, not the option pictured. For example, appearanceThemeDark here
 * points at appearance_theme_dark_light, the image for the dark option within the light set.
 */
val appearanceLightDrawables = AppearanceDrawableConfigurationModel(
    appearanceMatchClassic = R.drawable.appearance_match_classic_light,
    appearanceMatchCompact = R.drawable.appearance_match_compact_light,
    appearanceMatchModern = R.drawable.appearance_match_modern_light,
    appearanceNavStyleBottom = R.drawable.appearance_nav_style_bottom_light,
    appearanceNavStyleBurger = R.drawable.appearance_nav_style_burger_light,
    appearanceThemeDark = R.drawable.appearance_theme_dark_light,
    appearanceThemeLight = R.drawable.appearance_theme_light_light,
    appearanceThemeSystem = R.drawable.appearance_theme_system_light,
    guideMatchClassic = R.drawable.guide_match_classic_light,
    guideMatchCompact = R.drawable.guide_match_compact_light,
    guideMatchModern = R.drawable.guide_match_modern_light,
    guideNavStyleBottom = R.drawable.guide_nav_style_bottom_light,
    guideNavStyleBurger = R.drawable.guide_nav_style_burger_light,
    guideThemeDark = R.drawable.guide_theme_dark_light,
    guideThemeLight = R.drawable.guide_theme_light_light,
    guideThemeSystem = R.drawable.guide_theme_system_light,
)

/**
 * Mirrors the light set name for name, with _dark in place of _light, so appearanceThemeLight here
 * resolves to appearance_theme_light_dark.
 */
val appearanceDarkDrawables = AppearanceDrawableConfigurationModel(
    appearanceMatchClassic = R.drawable.appearance_match_classic_dark,
    appearanceMatchCompact = R.drawable.appearance_match_compact_dark,
    appearanceMatchModern = R.drawable.appearance_match_modern_dark,
    appearanceNavStyleBottom = R.drawable.appearance_nav_style_bottom_dark,
    appearanceNavStyleBurger = R.drawable.appearance_nav_style_burger_dark,
    appearanceThemeDark = R.drawable.appearance_theme_dark_dark,
    appearanceThemeLight = R.drawable.appearance_theme_light_dark,
    appearanceThemeSystem = R.drawable.appearance_theme_system_dark,
    guideMatchClassic = R.drawable.guide_match_classic_dark,
    guideMatchCompact = R.drawable.guide_match_compact_dark,
    guideMatchModern = R.drawable.guide_match_modern_dark,
    guideNavStyleBottom = R.drawable.guide_nav_style_bottom_dark,
    guideNavStyleBurger = R.drawable.guide_nav_style_burger_dark,
    guideThemeDark = R.drawable.guide_theme_dark_dark,
    guideThemeLight = R.drawable.guide_theme_light_dark,
    guideThemeSystem = R.drawable.guide_theme_system_dark,
)
