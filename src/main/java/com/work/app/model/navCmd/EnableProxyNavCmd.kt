/*
 * Switches the app's proxy to one built from url, records the setting change for the given screen
 * and tells the user the result with a toast. Both entry points lead to concreteExecute; the
 * Compose one first finds the Activity behind its context. The command returns true only when a
 * proxy URL was built and stored.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.ProxyUrlCreator
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.report.event.SettingChangeEvent
import com.work.app.uiCoreCompose.extensions.findActivity

class EnableProxyNavCmd(
    private val url: String,
    private val screen: Screen
): AbstractNavCmd(), SilenceNavCmd {
    companion object {
        private val EXAMPLE = EnableProxyNavCmd("https://google.com/", Screen.SCREENS)
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Technical group"
    override val showType = NavCmd.ShowType.OTHER
    override val uniqueLabel = "Enable proxy"

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        return concreteExecute(context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(activity)
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    // Inside implementation part

    private fun concreteExecute(activity: Activity?): Boolean {
        // A missing Activity returns false before any setting changes or toasts.
        if (activity == null) return false

        // A null result means no proxy URL could be built from url and the remote settings. In
        // that case nothing is stored and an error toast is shown.
        val proxyUrl = ProxyUrlCreator.create(url, KoinHelper.remoteSettingsGetter)
        if (proxyUrl != null) {
            val proxySettings = KoinHelper.proxySettings
            proxySettings.setProxyUrl(proxyUrl)
            // The event is built after setProxyUrl, reading the setting model from
            // proxySettings.proxy, and it is tagged with the screen passed to this command.
            KoinHelper.appReport.logEvent(
                SettingChangeEvent(with(SettingsHelper) { proxySettings.proxy.settingModel }, screen, null)
            )
            // The API base provider is reset only on success, after the new proxy URL has been
            // stored.
            KoinHelper.apiScope.baseProvider.reset()
            Toast.makeText(activity, R.string.done, Toast.LENGTH_LONG).show()
            return true
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_LONG).show()
            return false
        }
    }

    override fun description(): String {
        return "With url = $url"
    }
}
