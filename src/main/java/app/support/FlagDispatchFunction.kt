package app.support

import android.os.Build
import com.work.app.model.navCmd.NotDevelopedSelreTixCmd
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

    2 -> NotDevelopedSelreTixCmd.configureErrorUiState(enabled, p1 as ErrorUiStateBuilder)

    else -> {
      // The argument is only type-checked; the result is always the flag.
      p1 as Boolean
      enabled
    }
  }
}
