package com.work.app.uiCoreCompose.theme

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
