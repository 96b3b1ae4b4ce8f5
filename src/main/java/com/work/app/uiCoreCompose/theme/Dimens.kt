package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Dimension tokens of the components. Names that the components use side by side for one value
// point at the same token.

// The spacer scale, from sizeF (12dp) up to sizeL (48dp).
val sizeF: Dp = 12.dp
val sizeG: Dp = 16.dp
val sizeI: Dp = 24.dp
val sizeJ: Dp = 32.dp
val sizeK: Dp = 40.dp
val sizeL: Dp = 48.dp

// Screen and list insets.
val horizontalInset: Dp = 16.dp
val secondaryHorizontalInset: Dp = 12.dp
val tertiaryHorizontalInset: Dp = 8.dp
val horizontalPadding: Dp = horizontalInset
val defaultHorizontalPadding: Dp = horizontalInset
val largeHorizontalPadding: Dp = 24.dp
val islandHorizontalPadding: Dp = horizontalInset
val textHorizontalPadding: Dp = horizontalInset
val textFieldPaddingHorizontal: Dp = horizontalInset
val verticalPadding: Dp = 12.dp
val contentPadding: Dp = 16.dp
val defaultPadding: Dp = contentPadding
val spacingLarge: Dp = contentPadding
val bottomPadding: Dp = contentPadding
val dividerInset: Dp = contentPadding
val spacingMedium: Dp = 12.dp
val iconPadding: Dp = 8.dp
val filterChipPadding: Dp = 8.dp
val filterChipPaddingBottom: Dp = 12.dp

// Gaps between neighbours.
val sectionSpacing: Dp = 24.dp
val headerSpacing: Dp = 12.dp
val islandSpacing: Dp = 8.dp
val defaultSpacing: Dp = 8.dp
val itemSpacing: Dp = defaultSpacing
val contentSpacing: Dp = defaultSpacing
val iconSpacing: Dp = defaultSpacing
val horizontalGap: Dp = defaultSpacing
val verticalGap: Dp = defaultSpacing
val spacing: Dp = defaultSpacing
val spacingSmall: Dp = 4.dp
// The small list offset, one step above the thin 4dp one.
val smallOffset: Dp = 8.dp
val textSpacing: Dp = spacingSmall
val DefaultItemElevation: Dp = 2.dp

// Shapes and sizes.
val defaultCornerRadius: Dp = 12.dp
val cornerRadius: Dp = 4.dp
val iconSize: Dp = 24.dp
// A spacer's width where none is given: it takes no width of its own.
val defaultWidth: Dp = Dp.Unspecified
val IRightIconContainerWith: Dp = iconSize
val IRightIconContainerHeight: Dp = iconSize
val lottieSize: Dp = 120.dp
val emptyStateImageSize: Dp = 120.dp
val dp56: Dp = 56.dp
val textFieldMinHeight: Dp = dp56
val textFieldIconButtonWidth: Dp = 40.dp
val textFieldIconButtonHeight: Dp = 40.dp
val TextFieldButtonHeight: Dp = 32.dp
val TextFieldButtonHorizontalPadding: Dp = 8.dp

// Text styles under the names the components give them.
val body16: TextStyle = body16Regular
val defaultTextStyle: TextStyle = body16Regular
val inputText: TextStyle = body16Regular
val primaryTextStyle: TextStyle = body16Medium
val secondaryTextStyle: TextStyle = body14Regular
val titleTextStyle: TextStyle = title20Medium
val LabelTextStyle: TextStyle = body14Regular
val ValueTextStyle: TextStyle = body16Bold

// Further names of the tokens above, as the screens read them.
val contentHorizontalPadding: Dp = horizontalInset
val contentPaddingHorizontal: Dp = horizontalInset
val headerHorizontalPadding: Dp = horizontalInset
val itemHorizontalPadding: Dp = horizontalInset
val itemPaddingHorizontal: Dp = horizontalInset
val buttonHorizontalPadding: Dp = horizontalInset
val paddingHorizontal: Dp = horizontalInset
val toolbarEndPadding: Dp = horizontalInset
val screenPadding: Dp = horizontalInset
val islandPadding: Dp = islandHorizontalPadding
val edgePadding: Dp = horizontalInset
val contentGap: Dp = horizontalInset
val itemPadding: Dp = contentPadding
val listBottomPadding: Dp = bottomPadding
val contentBottomPadding: Dp = bottomPadding
val baseSpacing: Dp = contentPadding
val headerTopPadding: Dp = contentPadding
val contentVerticalPadding: Dp = verticalPadding
val contentPaddingVertical: Dp = verticalPadding
val itemVerticalPadding: Dp = verticalPadding
val itemPaddingVertical: Dp = verticalPadding
val cardHorizontalPadding: Dp = secondaryHorizontalInset
val cardPadding: Dp = secondaryHorizontalInset
val mediumSpacing: Dp = spacingMedium
val paddingLarge: Dp = spacingLarge
val paddingMedium: Dp = spacingMedium
val paddingSmall: Dp = defaultSpacing
val smallPadding: Dp = defaultSpacing
val rowSpacing: Dp = defaultSpacing
val columnSpacing: Dp = defaultSpacing
val buttonSpacing: Dp = defaultSpacing
val titleSpacing: Dp = defaultSpacing
val spacerSize: Dp = defaultSpacing
val textPadding: Dp = defaultSpacing
val innerPadding: Dp = defaultSpacing
val topPadding: Dp = defaultSpacing
val listTopPadding: Dp = defaultSpacing
val headerBottomPadding: Dp = defaultSpacing
val sizeSmall: Dp = defaultSpacing
val smallSpace: Dp = spacingSmall
val smallSpacing: Dp = spacingSmall
val lineSpacing: Dp = spacingSmall
val sizeLarge: Dp = iconSize
val rowHeight: Dp = sizeL
val buttonSize: Dp = textFieldIconButtonWidth
val sheetCornerRadius: Dp = defaultCornerRadius
val dialogCornerRadius: Dp = defaultCornerRadius
val bodyRegular: TextStyle = body16Regular
val bodyTextStyle: TextStyle = body16Regular
