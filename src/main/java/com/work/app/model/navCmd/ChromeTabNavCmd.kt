/*
 * Opens a URL through resolveDefaultWebDisplayType, asking for a Chrome tab, instead of navigating
 * to a Compose route. There are two entry points, one for an Activity and one for a Compose
 * context with a NavHostController. They pass identical arguments except for the ExecuteParams
 * variant. A blocking loader is shown and hidden through Global callbacks.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.Global
import com.work.app.model.WebDisplayType

class ChromeTabNavCmd(
    private val url: String?,
    private val withIntentChooser: Boolean = false,

    ) : AbstractNavCmd() {

    companion object {
        private val EXAMPLE = ChromeTabNavCmd(
            url = "https://google.com/",
            withIntentChooser = true
        )
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val uniqueLabel: String = "Open url via \"ChromeTab\""

    override val flowLabel: String = "Web group"

    override val zone: Zone = Zone.NOT_AUTH

    override val showType: ShowType = ShowType.SCREEN

    /**
     * A null activity returns false and does nothing. Otherwise the result is true once the call
     * is made, whatever that call does.
     */
    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        if (activity == null) return false

        // Arguments are positional: the URL, the params, an empty lambda, CHROME_TAB, two lambdas
        // that show and hide the blocking loader, and the chooser flag.
        resolveDefaultWebDisplayType(
            url,
            ExecuteParams.ViaActivity(args, activity),
            {},
            WebDisplayType.CHROME_TAB,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            withIntentChooser,
        )
        return true
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        // The Compose path has no null check and always returns true.
        resolveDefaultWebDisplayType(
            url,
            ExecuteParams.ViaCompose(args, context, navHostController),
            {},
            WebDisplayType.CHROME_TAB,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            withIntentChooser,
        )
        return true
    }
}
