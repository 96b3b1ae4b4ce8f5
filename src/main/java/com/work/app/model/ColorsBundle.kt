/*
 * Holds the colors that take part in the toolbar animation; the hand-written equals compares both
 * fields by value, so two bundles with the same flag and color are equal.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color

// Эта набор цветов, которые учавствуют в анимации.
class ColorsBundle(
  val allowAnimation: Boolean,
  val toolbarBackgroundColor: Color,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorsBundle) return false

    if (allowAnimation != other.allowAnimation) return false
    if (toolbarBackgroundColor != other.toolbarBackgroundColor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = allowAnimation.hashCode()
    // Combines both field hashes with multiplier 31, matching the fields used by equals.
    result = 31 * result + toolbarBackgroundColor.hashCode()
    return result
  }

  override fun toString(): String {
    return "ColorsBundle(" +
      "allowAnimation=$allowAnimation, toolbarBackgroundColor=$toolbarBackgroundColor" +
      ')'
  }

}
