/*
 * Builds the light and dark AppColorSchemeModel values for the main look from shared color
 * constants. Both calls pass 29 positional arguments, so each value's role comes only from its
 * place in the AppColorSchemeModel parameter list. Adding, removing or reordering a parameter
 * there shifts every later slot here, and the same change has to be made in step in both schemes
 * and in the mono schemes. Each scheme here ends with the additional scheme of its own theme, so
 * mainTextColor matches the text color in slot two.
 */
package com.work.app.uiCoreCompose.theme.colors.colorSchemes

import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.colors.bottomMenuColors
import com.work.app.uiCoreCompose.theme.colors.darkAccaBoosterRowBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetAmountBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetCoefficientBackground
import com.work.app.uiCoreCompose.theme.colors.darkBetCoefficientBorder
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
 * The leading false marks this as the light variant; the dark scheme passes true. Several
 * constants fill more than one slot: lightMaterialBackground fills slots 12 and 16, and
 * lightTextField fills slots 7 and 17. The bottom button pair fills slots 10 and 11, then again
 * slots 22 and 23 with selected and unselected in the opposite order. Slot 25 is not its own
 * constant but lightBetTypeSelectorText with its alpha replaced by 0.12. It keeps that text's hue
 * at about 31 of 255 alpha (0.12 × 255 = 30.6) and follows any change to the text color. Slot 2,
 * primaryTextColor, is also lightAdditionalColorScheme's mainTextColor.
 */
val mainLightColorScheme: AppColorSchemeModel = AppColorSchemeModel(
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
    lightMaterialBackground,
    lightTextField,
    lightEventDisabledBackground,
    lightBetCoefficientBackground,
    lightBetCoefficientBorder,
    lightAccaBoosterRowBackground,
    lightBottomUnselectedButton,
    lightBottomSelectedButton,
    lightBetTypeSelectorText,
    lightBetTypeSelectorText.copy(alpha = 0.12f),
    selectedMenuItemColors,
    selectedBottomMenuColors,
    Color.White,
    lightAdditionalColorScheme,
)

/**
 * This follows the light scheme slot for slot, with two differences. eventAccentColor takes the
 * seventeenth slot, where the light scheme passes lightTextField. menuItemColors and
 * bottomMenuColors replace the selected* sets. darkMaterialBackground fills three slots, including
 * the one where the light scheme passes Color.White.
 */
val mainDarkColorScheme: AppColorSchemeModel = AppColorSchemeModel(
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
    darkMaterialBackground,
    eventAccentColor,
    darkEventDisabledBackground,
    darkBetCoefficientBackground,
    darkBetCoefficientBorder,
    darkAccaBoosterRowBackground,
    darkBottomUnselectedButton,
    darkBottomSelectedButton,
    darkBetTypeSelectorText,
    darkBetTypeSelectorText.copy(alpha = 0.12f),
    menuItemColors,
    bottomMenuColors,
    darkMaterialBackground,
    darkAdditionalColorScheme,
)
