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
import com.work.app.uiCoreCompose.extensions.navigator

class UnauthorizedAuthAction(
    private val item: NeedAuthItem,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Kind 0 opens login and every other value opens registration. Both send a CONTENT click
        // event carrying the item's screen.
        when (kind) {
            0 -> {
                NavCmdWithEvents(
                    event = ClickLoginEvent(
                        type = ClickUnauthorizedType.CONTENT,
                        screen = item.screen,
                    ),
                    navCmd = LoginNavCmd(),
                ).executeAndSend(navigator = context.navigator)
            }

            else -> {
                // Registration starts with a new AuthBundle and canGoBackOnAuth set to false. This
                // event names its screen field clickScreen, not screen.
                NavCmdWithEvents(
                    event = ClickRegistrationEvent(
                        clickType = ClickUnauthorizedType.CONTENT,
                        clickScreen = item.screen,
                    ),
                    navCmd = RegistrationNavCmd(
                        authBundle = AuthBundle(),
                        canGoBackOnAuth = false,
                    ),
                ).executeAndSend(navigator = context.navigator)
            }
        }
    }
}
