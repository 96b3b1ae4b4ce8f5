/*
 * Wraps a parameterless action as a one-argument function, and caseIndex decides what happens to
 * the argument and to the action's result. Some cases only run the action and return Unit or its
 * raw result. Others cast the argument to a Compose receiver (dialog button builder, disposable
 * effect scope, graphics layer scope or semantics receiver) and apply the action to it. A
 * mismatched argument type throws ClassCastException, and cases 7 to 9, 13, 14 and the fallback
 * need the action to return a Number.
 */
package app.ui.bridge

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder

import com.olimp.app.R

/**
 * Вместо ```{ a -> foo() }```
 * Пишем ```ComposeCallback(caseIndex = 0, action = ::foo)```
 */
class ComposeCallback(
  @JvmField val action: () -> Any?,
  @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (caseIndex) {
      0 -> action.invoke()
      1 -> with(p1 as AlertDialogModelBuilder.ButtonBuilder) {
        label = R.string.yes
        onClick = action as () -> Unit
      }
      2 -> action.invoke()
      // The action runs when the effect starts, and the empty onDispose supplies the result a
      // disposable effect has to return.
      3 -> with(p1 as DisposableEffectScope) {
        action()
        onDispose { }
      }
      4 -> {
        action()
        Unit
      }
      5 -> {
        action()
        Unit
      }
      6 -> {
        action()
        Unit
      }
      7 -> with(p1 as GraphicsLayerScope) {
        // Passes the complement of the action's value, so 0.25 becomes 0.75.
        b(1f - (action() as Number).toFloat())
      }
      8 -> with(p1 as GraphicsLayerScope) {
        b((action.invoke() as Number).toFloat())
      }
      9 -> with(p1 as GraphicsLayerScope) {
        b((action.invoke() as Number).toFloat())
      }
      10 -> {
        action.invoke()
        Unit
      }
      11 -> {
        action.invoke()
        Unit
      }
      12 -> {
        action.invoke()
        Unit
      }
      13 -> with(p1 as SemanticsPropertyReceiver) {
        // For a Float of 0.4 the semantics report 0.4 within the 0 to 1 range, and a step count of
        // 0 marks the bar as continuous.
        val progress = action()
        // NaN progress is reported as 0
        val current = (if ((progress as Number).toFloat().isNaN()) null else progress) as Float?
        progressBarRangeInfo = ProgressBarRangeInfo(current ?: 0f, 0f..1f, 0)
      }
      14 -> with(p1 as SemanticsPropertyReceiver) {
        val progress = action()
        // NaN progress is reported as 0
        val current = (if ((progress as Number).toFloat().isNaN()) null else progress) as Float?
        progressBarRangeInfo = ProgressBarRangeInfo(current ?: 0f, 0f..1f, 0)
      }
      else -> (action.invoke() as Number).toFloat()
    }
}
