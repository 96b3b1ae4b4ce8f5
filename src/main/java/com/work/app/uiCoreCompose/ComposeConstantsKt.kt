/*
 * Top-level padding and inset values shared by composables, built once from the theme's horizontal
 * inset sizes.
 */
package com.work.app.uiCoreCompose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets

import com.work.app.uiCoreCompose.theme.horizontalInset
import com.work.app.uiCoreCompose.theme.secondaryHorizontalInset
import com.work.app.uiCoreCompose.theme.tertiaryHorizontalInset

/**
 * Zero on all four sides.
 */
val zeroPadding: PaddingValues = PaddingValues()

/**
 * Zero on every edge, so a component given these insets adds no system-bar padding.
 */
val windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0)

/**
 * Only left and right are padded; top and bottom stay zero.
 */
val horizontalPadding: PaddingValues = PaddingValues(horizontal = horizontalInset)

val secondaryHorizontalPadding: PaddingValues = PaddingValues(horizontal = secondaryHorizontalInset)

val tertiaryHorizontalPadding: PaddingValues = PaddingValues(horizontal = tertiaryHorizontalInset)
