package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Dimension tokens of the components, each under the name its callers read.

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
val horizontalPadding: Dp = 16.dp
val largeHorizontalPadding: Dp = 24.dp
val islandHorizontalPadding: Dp = 16.dp
val textHorizontalPadding: Dp = 16.dp
val textFieldPaddingHorizontal: Dp = 16.dp
val verticalPadding: Dp = 12.dp
val contentPadding: Dp = 16.dp
val defaultPadding: Dp = 16.dp
val spacingLarge: Dp = 16.dp
val bottomPadding: Dp = 16.dp
val dividerInset: Dp = 16.dp
val spacingMedium: Dp = 12.dp
val iconPadding: Dp = 8.dp
val filterChipPadding: Dp = 8.dp
val filterChipPaddingBottom: Dp = 12.dp

// Gaps between neighbours.
val sectionSpacing: Dp = 24.dp
val headerSpacing: Dp = 12.dp
val islandSpacing: Dp = 8.dp
val defaultSpacing: Dp = 8.dp
val itemSpacing: Dp = 8.dp
val contentSpacing: Dp = 8.dp
val iconSpacing: Dp = 8.dp
val horizontalGap: Dp = 8.dp
val verticalGap: Dp = 8.dp
val spacing: Dp = 8.dp
val spacingSmall: Dp = 4.dp
// The small list offset, one step above the thin 4dp one.
val smallOffset: Dp = 8.dp
val textSpacing: Dp = 4.dp
val DefaultItemElevation: Dp = 2.dp

// Shapes and sizes.
val defaultCornerRadius: Dp = 12.dp
val cornerRadius: Dp = 4.dp
// The height of the empty cards stacked behind a placed express or system card.
val cardHeight: Dp = 48.dp
val iconSize: Dp = 24.dp
// A spacer's width where none is given: it takes no width of its own.
val defaultWidth: Dp = Dp.Unspecified
val IRightIconContainerWith: Dp = 24.dp
val IRightIconContainerHeight: Dp = 24.dp
val lottieSize: Dp = 120.dp
val emptyStateImageSize: Dp = 120.dp
val dp56: Dp = 56.dp
val textFieldMinHeight: Dp = 56.dp
val textFieldIconButtonWidth: Dp = 40.dp
val textFieldIconButtonHeight: Dp = 40.dp
val TextFieldButtonHeight: Dp = 32.dp
val TextFieldButtonHorizontalPadding: Dp = 8.dp

// Text styles under the names the components give them.
val defaultTextStyle: TextStyle = body16Regular
val inputText: TextStyle = body16Regular
val primaryTextStyle: TextStyle = body16Medium
val secondaryTextStyle: TextStyle = body14Regular
val titleTextStyle: TextStyle = title20Medium
val LabelTextStyle: TextStyle = body14Regular
val ValueTextStyle: TextStyle = body16Bold

// Further tokens the screens read.
val contentHorizontalPadding: Dp = 16.dp
val headerHorizontalPadding: Dp = 16.dp
val headerPadding: Dp = 16.dp
val itemHorizontalPadding: Dp = 16.dp
val buttonHorizontalPadding: Dp = 16.dp
val toolbarEndPadding: Dp = 16.dp
val screenPadding: Dp = 16.dp
val islandPadding: Dp = 16.dp
val edgePadding: Dp = 16.dp
val contentGap: Dp = 16.dp
val itemPadding: Dp = 16.dp
val listBottomPadding: Dp = 16.dp
val contentBottomPadding: Dp = 16.dp
val baseSpacing: Dp = 16.dp
val headerTopPadding: Dp = 16.dp
val contentVerticalPadding: Dp = 12.dp
val itemVerticalPadding: Dp = 12.dp
val cardHorizontalPadding: Dp = 12.dp
val cardPadding: Dp = 12.dp
val cardVerticalPadding: Dp = 12.dp
val paddingLarge: Dp = 16.dp
val paddingMedium: Dp = 12.dp
val smallPadding: Dp = 8.dp
val rowSpacing: Dp = 8.dp
val flowHorizontalSpacing: Dp = 8.dp
val flowVerticalSpacing: Dp = 8.dp
val columnSpacing: Dp = 8.dp
val buttonSpacing: Dp = 8.dp
val titleSpacing: Dp = 8.dp
val spacerSize: Dp = 8.dp
val textPadding: Dp = 8.dp
val innerPadding: Dp = 8.dp
val topPadding: Dp = 8.dp
val listTopPadding: Dp = 8.dp
val headerBottomPadding: Dp = 8.dp
val sizeSmall: Dp = 8.dp
val lineSpacing: Dp = 4.dp
val sizeLarge: Dp = 24.dp
val rowHeight: Dp = 48.dp
val buttonSize: Dp = 40.dp
val sheetCornerRadius: Dp = 12.dp
val dialogCornerRadius: Dp = 12.dp
val bodyRegular: TextStyle = body16Regular
val bodyTextStyle: TextStyle = body16Regular
// The large dialog header's gap above its subtitle.
val subtitleTopPadding: Dp = 4.dp
// The story button's distance from the bottom edge, navigation bar included (24 dp).
val storiesButtonBottomPadding: Dp = 24.dp
// The popup banner's insets: its outer margin and the padding inside the close icon's circle.
val x3l: Dp = 24.dp
val x8xs: Dp = 4.dp
// The gap above a popup banner's subtitle.
val subtitleSpacing: Dp = 8.dp
