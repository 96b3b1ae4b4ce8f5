/*
 * Opens a fixed URL in the given web display mode by handing it to resolveDefaultWebDisplayType,
 * with the blocking loader shown and hidden around the work. Both entry points pass the same URL,
 * display type and chooser flag and differ only in the ExecuteParams they build. The description
 * text reports the URL and display type for listing purposes.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.Global
import com.work.app.model.WebDisplayType

class UrlNavCmd(
    private val url: String,
    private val webDisplayType: WebDisplayType,
    private val withIntentChooser: Boolean = false
) : AbstractNavCmd() {

    companion object {
        /**
         * withIntentChooser keeps its default of false here.
         */
        private val EXAMPLE =
            UrlNavCmd(
                url = "https://google.com/",
                webDisplayType = WebDisplayType.CHROME_TAB
            )
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel: String = "Web group"
    override val uniqueLabel: String = "Open url via \"Resolver\""
    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    /**
     * trimIndent strips the shared leading indent so each line starts at its label.
     */
    override fun description(): String {
        return """
            With url = $url
            With opening = $webDisplayType
            """.trimIndent()
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        // The two lambdas after webDisplayType hand over show and hide calls for the global
        // blocking loader.
        resolveDefaultWebDisplayType(
            url,
            ExecuteParams.ViaCompose(args, context, navHostController),
            {},
            webDisplayType,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            withIntentChooser
        )
        // True is returned once the call returns, whatever it resolved to.
        return true
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean {
        // With no activity, nothing is resolved and false is returned.
        if (activity == null) return false
        resolveDefaultWebDisplayType(
            url,
            ExecuteParams.ViaActivity(args, activity),
            {},
            webDisplayType,
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            withIntentChooser
        )
        return true
    }
}
