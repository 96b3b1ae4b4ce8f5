/*
 * Carries out a navigation style change after the guide dialog closes with it. Dependencies come
 * from Koin through get. When toRoot is set it first pops the stack to the root and waits. It then
 * logs the change, stores the new style and shows the guide dialog again on the last host.
 */
package com.work.app.ui.guideThemeAndNavStyleFlow.model

import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.UINavigationStyle
import com.work.app.model.executable.BaseExecutable
import com.work.app.model.navCmd.PopupUntilRootNavCmd
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.UISettings
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.delay
import org.koin.core.component.get

data class ChangeNavStyleExecutable(
    private val screen: Screen,
    private val toRoot: Boolean,
    private val fromScreen: Screen,
    private val toUiNavigationStyle: UINavigationStyle,
) : BaseExecutable() {

    override suspend fun doExecute() {

        // toRoot is the dialog's initialOpening flag; the reopened dialog gets false, so a further
        // change made from it skips the pop.
        if (toRoot) {
            get<NavCmdPipeline>().dispatch(PopupUntilRootNavCmd())
            // Waits 200 ms after dispatching the pop before logging and storing the style.
            delay(200)
        }

        get<AppReport>().let { appReport ->

            SettingChangeEvent(
                model = with(SettingsHelper) { toUiNavigationStyle.settingModel },
                screen = screen,
                fromScreen = fromScreen
            ).let {
                appReport.logEvent(it)
            }
        }

        get<UISettings>().navigationStyle = toUiNavigationStyle

        // The dialog reopens with the same fromScreen and initialOpening set to false.
        ComposeDialogRoutingBridge.showDialogOnLastHost(GuideThemeAndNavStyleCDR(fromScreen, false))
    }
}
