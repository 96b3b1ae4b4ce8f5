package app.support

import android.os.Build
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.uiCoreCompose.components.lottie.impl.GearsLottieProvider
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.util.emailRegex
import dev.chrisbanes.haze.HazeEffectScope

class FlagDispatchFunction(
  val enabled: Boolean,
  val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val scope = p1 as HazeEffectScope
      // The flag reaches the scope only on API 31 or later; older devices always get false.
      scope.blurEnabled = enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    1 -> {
      val value = (p1 as String).trim()

      // Blank input falls back to the flag; anything else must look like an e-mail address.
      if (value.isBlank()) enabled else emailRegex.matches(value)
    }

    // The builder block of NotDevelopedDialogCmd.createErrorUiState; the flag adds the close button.
    2 -> (p1 as ErrorUiStateBuilder).run {
      title = R.string.not_developed_yet_title
      subtitle = R.string.not_developed_yet_message
      lottieProvider = GearsLottieProvider
      if (enabled) {
        quaternaryButtonText = R.string.close
        quaternaryButtonAction = Action.ById(3085694)
        isQuaternaryButtonVisible = true
      }
    }

    else -> {
      // The argument is only type-checked; the result is always the flag.
      p1 as Boolean
      enabled
    }
  }
}
