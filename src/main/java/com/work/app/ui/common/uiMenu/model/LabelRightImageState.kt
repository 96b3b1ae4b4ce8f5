/*
 * Describes an image by its URL together with its width and height in Dp.
 */
package com.work.app.ui.common.uiMenu.model

import androidx.compose.ui.unit.Dp

data class LabelRightImageState(
  val url: String,
  val width: Dp,
  val height: Dp
)
