/*
 * Opens a URL outside the app as a browser web display, from either a Compose screen or an
 * Activity. Each execute path wraps its inputs in the matching ExecuteParams variant and passes
 * the same url, the BROWSER display type, the blocking-loader callbacks and the chooser flag to
 * resolveDefaultWebDisplayType. The value returned to the caller does not depend on how that
 * resolution ends.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.Global
import com.work.app.model.WebDisplayType

class ExternalLinkNavCmd(
    private val url: String,
    private val withIntentChooser: Boolean = false,
) : AbstractNavCmd() {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val showType: NavCmd.ShowType = NavCmd.ShowType.SYSTEM_CALL

    override val flowLabel: String = "Web group"

    override val uniqueLabel: String = "Open url via \"Browser\""

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun description(): String {
        return "With url = $url"
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        val executeParams = ExecuteParams.ViaCompose(
            args = args,
            context = context,
            navHostController = navHostController,
        )

        // A blocking loader is shown while the link resolves and hidden when it has; nothing more
        // is done once it is resolved.
        resolveDefaultWebDisplayType(
            url = url,
            params = executeParams,
            onResolved = {},
            webDisplayType = WebDisplayType.BROWSER,
            onLoadingStarted = { Global.showBlockLoading() },
            onLoadingFinished = { Global.hideBlockLoading() },
            withIntentChooser = withIntentChooser,
        )

        // Returns true as soon as resolution has been started, so the caller learns only that the
        // command was dispatched, not whether the link actually opened.
        return true
    }


    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean {
        // Without an activity nothing is started; this is the only path in the file that reports
        // false.
        if (activity == null) return false

        val executeParams = ExecuteParams.ViaActivity(
            args = args,
            activity = activity,
        )

        // Same call as the Compose path, so both entry points behave alike apart from the
        // ExecuteParams variant they pass.
        resolveDefaultWebDisplayType(
            url = url,
            params = executeParams,
            onResolved = {},
            webDisplayType = WebDisplayType.BROWSER,
            onLoadingStarted = { Global.showBlockLoading() },
            onLoadingFinished = { Global.hideBlockLoading() },
            withIntentChooser = withIntentChooser,
        )

        return true
    }

    companion object {
        /**
         * Sample returned by createExample; it turns the chooser on, unlike the constructor
         * default of false.
         */
        private val EXAMPLE = ExternalLinkNavCmd(
            url = "https://google.com/",
            withIntentChooser = true,
        )
    }
}
