/*
 * Runs one of two auth navigations for a NeedAuthItem: kind 0 opens login and any other kind opens
 * registration, each paired with a click event tagged CONTENT and the item's screen.
 */
package app.ui

import android.content.Context
import com.work.app.model.AuthBundle
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.executeAndSend
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.report.event.unauthorized.ClickLoginEvent
import com.work.app.report.event.unauthorized.ClickRegistrationEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.ui.common.item.NeedAuthItem
import com.work.app.uiCoreCompose.extensions.findActivity

class UnauthorizedAuthAction(
    private val item: NeedAuthItem,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    /**
     * The branch is fixed by kind at construction, so one instance always triggers the same flow
     * however often it is invoked.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The event and the login command are wrapped together and handed to
                // executeAndSend with the activity that findActivity resolves from context; the
                // registration branch follows the same path.
                NavCmdWithEvents(
                    event = ClickLoginEvent(
                        type = ClickUnauthorizedType.CONTENT,
                        screen = item.screen,
                    ),
                    navCmd = LoginNavCmd(),
                ).executeAndSend(activity = context.findActivity())
            }

            else -> {
                // Registration starts with a new AuthBundle and needSavePromoCode set to false.
                NavCmdWithEvents(
                    event = ClickRegistrationEvent(
                        type = ClickUnauthorizedType.CONTENT,
                        screen = item.screen,
                    ),
                    navCmd = RegistrationNavCmd(
                        authBundle = AuthBundle(),
                        needSavePromoCode = false,
                    ),
                ).executeAndSend(activity = context.findActivity())
            }
        }
    }
}
