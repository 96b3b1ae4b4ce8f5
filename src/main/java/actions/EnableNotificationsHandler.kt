package actions

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import kotlin.Unit

class EnableNotificationsHandler(
    val model: EnableNotificationsViewModel,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 handles the permission result. Any other kind runs as the resume effect.
     */
    override fun invoke(param: Any?): Any? =
        when (kind) {
            0 -> {
                val allow = param as Boolean
                if (allow) {
                    model.onPermissionGranted()
                } else {
                    model.onPermissionDenied()
                }
                Unit
            }

            else -> {
                param as LifecycleResumePauseEffectScope
                // If notifications are already enabled, the flow finishes right away without
                // waiting for a permission result.
                if (model.notificationsChecker.isEnabled()) {
                    model.onNotificationsEnabled()
                    model.navigate(navCmd = FinishNavCmd())
                }
                // Nothing needs undoing on pause or dispose, so that handler is empty.
                param.onPauseOrDispose { }
            }
        }
}
