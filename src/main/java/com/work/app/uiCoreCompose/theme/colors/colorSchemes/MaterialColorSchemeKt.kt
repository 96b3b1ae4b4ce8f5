/*
 * Material3 color schemes that override only primary, which both share, and background; every
 * other role keeps the library's baseline default from lightColorScheme or darkColorScheme.
 */
package com.work.app.uiCoreCompose.theme.colors.colorSchemes

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.work.app.uiCoreCompose.theme.colors.darkMaterialBackground
import com.work.app.uiCoreCompose.theme.colors.lightMaterialBackground
import com.work.app.uiCoreCompose.theme.colors.materialPrimaryColor

val materialLightColorScheme = lightColorScheme(
    primary = materialPrimaryColor,
    background = lightMaterialBackground
)

val materialDarkColorScheme: ColorScheme = darkColorScheme(
    primary = materialPrimaryColor,
    background = darkMaterialBackground
)
