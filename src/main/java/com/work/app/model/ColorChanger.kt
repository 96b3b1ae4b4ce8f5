/*
 * Moves a Compose color state toward the toolbar color of a ColorsBundle, either at once or
 * through a started ValueAnimator whose update listener writes each interpolated ARGB value back
 * into the state. change returns that running animator, and null means no animation was started
 * because the color was assigned directly or already matched the target.
 */
package com.work.app.model

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

// Классический цветоизмениятель.
class ColorChanger(private val model: Model, private val duration: Long) {

  companion object {

    private val argbEvaluator = ArgbEvaluator()

  }

  data class Model(
    val colorsBundle: ColorsBundle,
    val toolbarBackgroundColorState: MutableState<Color>,
  )

  fun change(): ValueAnimator? {
    return model.animate()
  }

  private fun animate(
    fromColor: Int,
    toColor: Int,
    updateListener: (color: Int) -> Unit
  ): ValueAnimator {
    return ValueAnimator.ofObject(argbEvaluator, fromColor, toColor).also { valueAnimator ->
      valueAnimator.duration = duration
      valueAnimator.addUpdateListener {
        updateListener(it.animatedValue as Int)
      }
      valueAnimator.start()
    }
  }

  private fun Model.animate(): ValueAnimator? {
    // A zero or negative duration, or a bundle that disallows animation, skips the animator and
    // assigns the target color immediately.
    return if (this@ColorChanger.duration > 0 && colorsBundle.allowAnimation) {
      val toolbarBackgroundColor = toolbarBackgroundColorState.value
      if (toolbarBackgroundColor != colorsBundle.toolbarBackgroundColor) {
        animate(
          toolbarBackgroundColor.toArgb(),
          colorsBundle.toolbarBackgroundColor.toArgb(),
        ) { color ->
          toolbarBackgroundColorState.value = Color(color)
        }
      } else {
        null
      }
    } else {
      toolbarBackgroundColorState.value = colorsBundle.toolbarBackgroundColor
      null
    }
  }

}
