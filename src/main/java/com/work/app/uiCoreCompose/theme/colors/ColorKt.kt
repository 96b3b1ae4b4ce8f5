package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.ui.graphics.Color

import com.work.app.model.TopBarBackgroundColors

/**
 * disabledTextColor has the same value as secondaryTextColor.
 */
val primaryTextColor = Color(0xFF771610)
val secondaryTextColor = Color(0xFF5D1712)
val disabledTextColor = Color(0xFF5D1712)
val menuItemColors: MenuItemColors = MenuItemColors(MenuTextColor, AccentColor, MenuInactiveColor)
val selectedMenuItemColors: MenuItemColors = MenuItemColors(SecondaryMenuActiveColor, AccentColor, SecondaryMenuInactiveColor)
/**
 * Arguments are positional: selected text, unselected text, selected icon, unselected icon.
 */
val bottomMenuColors: BottomMenuColors = BottomMenuColors(AccentColor, MenuInactiveColor, AccentColor, MenuInactiveColor)
val selectedBottomMenuColors: BottomMenuColors = BottomMenuColors(SecondaryMenuActiveColor, SecondaryMenuInactiveColor, SecondaryMenuActiveColor, SecondaryMenuInactiveColor)
/**
 * Positional order is secondaryTextColor first, then primaryTextColor.
 */
val topBarBackgroundColors: TopBarBackgroundColors = TopBarBackgroundColors(
    secondaryTextColor,
    primaryTextColor,
)

// A game turned to landscape shows no app colours around it: the bars are the dark background.
val landscapeTopBarColors: TopBarBackgroundColors = TopBarBackgroundColors(
    darkMaterialBackground,
    darkMaterialBackground,
)


val accentColor = AccentColor

// The strip a dragged top match reveals at its left edge (the favourite mark): amber, apart from the accent.
val dragBackgroundColor = Color(0xFFFFB300)

// The outline of a focused input.
val FocusedBorder = AccentColor

// The colours of a settled bet's result: won, lost, refunded or sold.
val colorWon = green
val colorLose = red
val colorRefund = MenuInactiveColor

// The tint of the icons in action notices (favourites, notifications).
val actionColor = AccentColor

// The outline of a selected item: a basket ordinar, a shared gif; and the basket's multi-bet marker.
val selectedBorderColor = AccentColor
val borderColor = AccentColor
val markerColor = AccentColor

// The timeline rows' score badge behind the running score (placeholder: black at 30%, over the sport colour).
val scoreBackgroundColor = Color(0x4D000000)
