/*
 * Bundles a screen with the menu content's background color, its bottom padding in Dp and the
 * button height used for unauthorized buttons.
 */
package com.work.app.ui.common.uiMenu.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight

data class MenuContentProperties(
  val screen: Screen,
  val backgroundColor: Color,
  val contentBottomPadding: Dp,
  val unauthorizedButtonHeight: ButtonHeight
)
