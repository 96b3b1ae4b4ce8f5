package actions

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import android.os.Build
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsAction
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
                    model.onContinueClicked()
                } else {
                    model.openNotificationsSettings()
                }
                Unit
            }

            else -> {
                param as LifecycleResumePauseEffectScope
                // On resume (e.g. back from the system settings) the view model enables and
                // finishes the flow while the app is running.
                model.sendAction(EnableNotificationsAction.I.OnPermissionResultOnResume(Build.VERSION.SDK_INT))
                // Nothing needs undoing on pause or dispose, so that handler is empty.
                param.onPauseOrDispose { }
            }
        }
}
