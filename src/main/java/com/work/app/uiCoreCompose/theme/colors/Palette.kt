package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.ui.graphics.Color

// Controls and menus: one accent for every scheme.
val AccentColor = Color(0xFFE30613)
val SliderInactiveTrackColor = Color(0x33E30613)
val SwitchThumbColor = Color(0xFFFFFFFF)
val SwitchDisabledThumbColor = Color(0xFFF0F0F0)
val SwitchIconColor = Color(0xFFE30613)
val MenuTextColor = Color(0xFFFFFFFF)
val MenuInactiveColor = Color(0xFF8C9099)
val SecondaryMenuActiveColor = Color(0xFF15171A)
val SecondaryMenuInactiveColor = Color(0xFF8C9099)
val eventAccentColor = Color(0x33E30613)

// Material 3 baseline roles.
val materialPrimaryColor = AccentColor
val lightMaterialBackground = Color(0xFFFFFFFF)
val darkMaterialBackground = Color(0xFF15171A)

// Text colours of the light and dark text style sets.
val colorLightThin1 = Color(0xFF15171A)
val colorDarkThin1 = Color(0xFFF2F3F5)
val colorDarkWeight1 = Color(0xFFFFFFFF)

// The scheme slots, in AppColorSchemeModel order (grayC1 .. grayC13, then shimmer, input, error):
// the light grays run from the page background to the darkest text, the dark ones mirror them.
val lightMainBackground = Color(0xFFF2F3F5)
val lightTopAppBar = Color(0xFFE6E8EB)
val lightBottomAppBar = Color(0xFFD9DCE0)
val lightTextFieldSupportingText = Color(0xFFC4C8CE)
val lightTextField = Color(0xFFAEB3BA)
val lightCasinoBackground = Color(0xFF989DA5)
val lightBottomBackground = Color(0xFF80868F)
val lightBottomSelectedButton = Color(0xFF686E77)
val lightBottomUnselectedButton = Color(0xFFFFFFFF)
val lightBetAmountBackground = Color(0xFF4B5058)
val lightEventAddedBackground = Color(0xFF33373D)
val lightEventBackgroundUnselected = Color(0xFF15171A)
val lightEventDisabledBackground = Color(0xFFE6E8EB)
val lightBetCoefficientBackground = Color(0xFFF2F3F5)
val lightBetCoefficientBorder = Color(0xFFFAFAFB)
val lightAccaBoosterRowBackground = Color(0xFFFFFFFF)
val lightBetTypeSelectorText = Color(0xFFD32F2F)
val lightBetTypeSelectorBox = Color(0xFFFDECEC)

val darkMainBackground = Color(0xFF0E0F11)
val darkTopAppBar = Color(0xFF1B1D21)
val darkBottomAppBar = Color(0xFF25282D)
val darkTextFieldSupportingText = Color(0xFF31353B)
val darkTextField = Color(0xFF3E4249)
val darkCasinoBackground = Color(0xFF51565E)
val darkBottomBackground = Color(0xFF686E77)
val darkBottomSelectedButton = Color(0xFF80868F)
val darkBottomUnselectedButton = Color(0xFF1B1D21)
val darkBetAmountBackground = Color(0xFFB4B9C0)
val darkEventAddedBackground = Color(0xFFD5D8DD)
val darkEventBackgroundUnselected = Color(0xFFF2F3F5)
val darkEventDisabledBackground = Color(0xFF25282D)
val darkBetCoefficientBackground = Color(0xFF1B1D21)
val darkBetCoefficientBorder = Color(0xFF3E4249)
val darkAccaBoosterRowBackground = Color(0xFF31353B)
val darkBetTypeSelectorText = Color(0xFFFF5A52)
val darkBetTypeSelectorBox = Color(0xFF3A1A1A)

// Fixed colours that keep their value in every scheme.
val white = Color(0xFFFFFFFF)
val black = Color(0xFF15171A)
val primary = Color(0xFFFFC700)
val blue = Color(0xFF2F80ED)
val link = blue
val LinkColor = link
val green = Color(0xFF27AE60)
val red = Color(0xFFEB5757)
val BlackA10 = Color(0x1A000000)
val ButtonTextColor = black
val ColorPaletteBrandLight = primary
val ThumbColor = white
val radioActiveColor = AccentColor
val textCursorColor = AccentColor
val textFieldCursor = AccentColor
val indicatorColor = AccentColor
val favoriteStarColor = primary
val badgeColor = red
val backgroundColor = lightMaterialBackground
val paletteLight = lightMainBackground
val defaultColor = Color(0xFF8C9099)
val hintColor = defaultColor
val supportTextColor = defaultColor
val iconTint = defaultColor
val fieldTextColor = black
val toolbarContentColor = white
val toolbarAltContentColor = black

// Sport colours: a sport's screens take its colour for tabs, chips and the top bar (SportUIModelExt).
val footballColor = Color(0xFF2E9E4F)
val hockeyColor = Color(0xFF2F80ED)
val tennisColor = Color(0xFFC9A227)
val basketballColor = Color(0xFFF2811D)
val volleyballColor = Color(0xFFE0B400)
val tableTennisColor = Color(0xFF1F8A9E)
val combatSportsColor = Color(0xFFC62828)
val virtualSportsColor = Color(0xFF7B4FD6)
