/*
 * Defines a second light and dark pair of AppColorSchemeModel values from the same color
 * constants, in the same 29-slot positional order as the main schemes, with a few slots reusing
 * tones already present elsewhere. Because the slots are positional, any change to the
 * AppColorSchemeModel parameter list must be applied here in step with the main schemes. The faded
 * bet type selector slot uses dedicated BetTypeSelectorBox constants rather than an alpha copy of
 * the text color.
 */
package com.work.app.uiCoreCompose.theme.colors.colorSchemes

import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.bottomMenuColors
import com.work.app.uiCoreCompose.theme.colors.darkAccaBoosterRowBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetAmountBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetCoefficientBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetCoefficientBorder
import com.work.app.uiCoreCompose.theme.colors.darkBetTypeSelectorBox
import com.work.app.uiCoreCompose.theme.colors.darkBetTypeSelectorText
import com.work.app.uiCoreCompose.theme.colors.darkBottomAppBar
import com.work.app.uiCoreCompose.theme.colors.darkBottomBackground
import com.work.app.uiCoreCompose.theme.colors.darkBottomSelectedButton
import com.work.app.uiCoreCompose.theme.colors.darkBottomUnselectedButton
import com.work.app.uiCoreCompose.theme.colors.darkCasinoBackground
import com.work.app.uiCoreCompose.theme.colors.darkEventAddedBackground
import com.work.app.uiCoreCompose.theme.colors.darkEventBackgroundUnselected
import com.work.app.uiCoreCompose.theme.colors.darkEventDisabledBackground
import com.work.app.uiCoreCompose.theme.colors.darkMainBackground
import com.work.app.uiCoreCompose.theme.colors.darkMaterialBackground
import com.work.app.uiCoreCompose.theme.colors.darkTextField
import com.work.app.uiCoreCompose.theme.colors.darkTextFieldSupportingText
import com.work.app.uiCoreCompose.theme.colors.darkTopAppBar
import com.work.app.uiCoreCompose.theme.colors.eventAccentColor
import com.work.app.uiCoreCompose.theme.colors.lightAccaBoosterRowBackground
import com.work.app.uiCoreCompose.theme.colors.lightBetAmountBackground
import com.work.app.uiCoreCompose.theme.colors.lightBetCoefficientBackground
import com.work.app.uiCoreCompose.theme.colors.lightBetCoefficientBorder
import com.work.app.uiCoreCompose.theme.colors.lightBetTypeSelectorBox
import com.work.app.uiCoreCompose.theme.colors.lightBetTypeSelectorText
import com.work.app.uiCoreCompose.theme.colors.lightBottomAppBar
import com.work.app.uiCoreCompose.theme.colors.lightBottomBackground
import com.work.app.uiCoreCompose.theme.colors.lightBottomSelectedButton
import com.work.app.uiCoreCompose.theme.colors.lightBottomUnselectedButton
import com.work.app.uiCoreCompose.theme.colors.lightCasinoBackground
import com.work.app.uiCoreCompose.theme.colors.lightEventAddedBackground
import com.work.app.uiCoreCompose.theme.colors.lightEventBackgroundUnselected
import com.work.app.uiCoreCompose.theme.colors.lightEventDisabledBackground
import com.work.app.uiCoreCompose.theme.colors.lightMainBackground
import com.work.app.uiCoreCompose.theme.colors.lightMaterialBackground
import com.work.app.uiCoreCompose.theme.colors.lightTextField
import com.work.app.uiCoreCompose.theme.colors.lightTextFieldSupportingText
import com.work.app.uiCoreCompose.theme.colors.lightTopAppBar
import com.work.app.uiCoreCompose.theme.colors.menuItemColors
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor
import com.work.app.uiCoreCompose.theme.colors.selectedBottomMenuColors
import com.work.app.uiCoreCompose.theme.colors.selectedMenuItemColors

/**
 * This matches mainLightColorScheme except in three slots. Slot 16 holds eventAccentColor instead
 * of lightMaterialBackground. Slot 22 holds lightBottomBackground instead of
 * lightBottomUnselectedButton, which repeats the value in slot 9. Slot 25 holds
 * lightBetTypeSelectorBox, so it no longer follows changes to lightBetTypeSelectorText. Slots 7
 * and 17 both stay lightTextField, and slot 28 stays Color.White.
 */
val monoLightColorScheme = AppColorSchemeModel(
    false,
    primaryTextColor,
    lightMainBackground,
    lightTopAppBar,
    lightBottomAppBar,
    lightTextFieldSupportingText,
    lightTextField,
    lightCasinoBackground,
    lightBottomBackground,
    lightBottomSelectedButton,
    lightBottomUnselectedButton,
    lightMaterialBackground,
    lightBetAmountBackground,
    lightEventAddedBackground,
    lightEventBackgroundUnselected,
    eventAccentColor,
    lightTextField,
    lightEventDisabledBackground,
    lightBetCoefficientBackground,
    lightBetCoefficientBorder,
    lightAccaBoosterRowBackground,
    lightBottomBackground,
    lightBottomSelectedButton,
    lightBetTypeSelectorText,
    lightBetTypeSelectorBox,
    selectedMenuItemColors,
    selectedBottomMenuColors,
    Color.White,
    lightAdditionalColorScheme
)

/**
 * Compared with mainDarkColorScheme, slot 16 repeats darkEventAddedBackground from slot 14 in
 * place of darkMaterialBackground. Slot 22 repeats darkBottomBackground from slot 9, and slot 25
 * uses darkBetTypeSelectorBox. Slot 17 keeps eventAccentColor and slot 28 keeps
 * darkMaterialBackground, as in the main dark scheme, and the first flag is true.
 */
val monoDarkColorScheme = AppColorSchemeModel(
    true,
    secondaryTextColor,
    darkMainBackground,
    darkTopAppBar,
    darkBottomAppBar,
    darkTextFieldSupportingText,
    darkTextField,
    darkCasinoBackground,
    darkBottomBackground,
    darkBottomSelectedButton,
    darkBottomUnselectedButton,
    darkMaterialBackground,
    darkBetAmountBackground,
    darkEventAddedBackground,
    darkEventBackgroundUnselected,
    darkEventAddedBackground,
    eventAccentColor,
    darkEventDisabledBackground,
    darkBetCoefficientBackground,
    darkBetCoefficientBorder,
    darkAccaBoosterRowBackground,
    darkBottomBackground,
    darkBottomSelectedButton,
    darkBetTypeSelectorText,
    darkBetTypeSelectorBox,
    menuItemColors,
    bottomMenuColors,
    darkMaterialBackground,
    lightAdditionalColorScheme
)
