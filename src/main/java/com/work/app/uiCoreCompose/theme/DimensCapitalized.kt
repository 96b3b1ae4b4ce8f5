package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Tokens that some components read under capitalised names (a file of their own, since a getter
// name may stand only once per file class).
val HorizontalScreenPadding: Dp = 16.dp
val ListItemHorizontalPadding: Dp = 16.dp
val IslandItemHorizontalPadding: Dp = 16.dp
val CellHorizontalPadding: Dp = 16.dp
val IslandItemVerticalPadding: Dp = 12.dp
val CellVerticalPadding: Dp = 12.dp
val BaseCellIconSize: Dp = 24.dp
val LeftIconSize: Dp = 24.dp
val CaptionTextStyle: TextStyle = body14Regular
val TextPrimary: TextStyle = body16Regular
val ToolbarHeight: Dp = 56.dp
// The spacing scale under which the appearance screen reads them: side padding, title inset, gaps.
val General: Dp = 16.dp
val Medium: Dp = 12.dp
val Large: Dp = 16.dp
val ExtraLarge: Dp = 24.dp
// The burger menu's dots and list padding: the new-item dot's end inset, the version dot's start
// inset and the vertical padding around the menu list.
val SizeRightMenuItemDot: Dp = 8.dp
val SizeLeftVersionDot: Dp = 16.dp
val SizeMenuVerticalPadding: Dp = 8.dp
