package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

// The capitalised names under which some components read the tokens of Dimens.kt (a file of their
// own, since a getter name may stand only once per file class).
val HorizontalPadding: Dp = horizontalInset
val VerticalPadding: Dp = verticalPadding
val ContentPadding: Dp = contentPadding
val ItemSpacing: Dp = defaultSpacing
val ContentSpacing: Dp = defaultSpacing
val TextSpacing: Dp = spacingSmall
val IconSize: Dp = iconSize
val ContentHorizontalPadding: Dp = horizontalInset
val HorizontalScreenPadding: Dp = horizontalInset
val ListItemHorizontalPadding: Dp = horizontalInset
val IslandItemHorizontalPadding: Dp = horizontalInset
val CellHorizontalPadding: Dp = horizontalInset
val EdgePadding: Dp = horizontalInset
val DefaultPadding: Dp = contentPadding
val ListBottomPadding: Dp = bottomPadding
val ContentBottomPadding: Dp = bottomPadding
val IslandItemVerticalPadding: Dp = verticalPadding
val CellVerticalPadding: Dp = verticalPadding
val DefaultSpacing: Dp = defaultSpacing
val BaseCellIconSize: Dp = iconSize
val LeftIconSize: Dp = iconSize
val TitleTextStyle: TextStyle = title20Medium
val CaptionTextStyle: TextStyle = body14Regular
val TextPrimary: TextStyle = body16Regular
val labelTextStyle: TextStyle = body14Regular
val ToolbarHeight: Dp = dp56
// The spacing scale under which the appearance screen reads them: side padding, title inset, gaps.
val General: Dp = horizontalInset
val Medium: Dp = spacingMedium
val Large: Dp = spacingLarge
val ExtraLarge: Dp = sectionSpacing
