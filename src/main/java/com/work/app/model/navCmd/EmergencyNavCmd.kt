/*
 * Opens a configured URL either in an in-app web view or in an external browser, from a Compose
 * host or from a plain Activity. Both execute overloads read an optional finish_current flag and
 * wrap their host into ExecuteParams. Each then hands the URL to a WebDisplayTypeResolver, with
 * the display type chosen from isExternalOpening. The resolver also receives callbacks that show
 * and hide blocking loading, finish the current screen, and build a WebViewBundle titled for the
 * current language that runs as a WebViewNavCmd.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.model.ExecuteParams
import com.work.app.model.Global
import com.work.app.model.KoinHelper
import com.work.app.model.WebDisplayType
import com.work.app.model.WebViewBundle
import com.work.app.model.getLanguageText
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toUrlWebContent
import com.work.app.other.WebDisplayTypeResolver
import com.work.app.uiCoreCompose.extensions.findActivity
import java.io.Serializable

/**
 * Emergency navigation command.
 * This command opens [url] in a web view or in a browser.
 *
 * @property key key shown in the unique label
 * @property url url for opening web screen
 * @property title title which will be shown in web screen
 * @property isExternalOpening whether url is opened via browser instead of web view
 */
class EmergencyNavCmd(
    private val key: String,
    private val url: String,
    private val title: Map<String, String>?,
    private val isExternalOpening: Boolean
) : NavCmd, Serializable {
    companion object {
        /**
         * One shared instance, with no title map and web-view opening, is returned by every
         * createExample call.
         */
        private val EXAMPLE = EmergencyNavCmd("general", "https://google.com/", null, false)
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Web group"
    override val showType = NavCmd.ShowType.OTHER
    /**
     * Embeds key, so commands that differ only in key get distinct labels, e.g. "Emergency for key
     * = general" for the sample.
     */
    override val uniqueLabel = "Emergency for key = $key"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun execute(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {

        // A missing or non-Boolean finish_current value falls back to false through the safe cast,
        // so by default the current screen stays open.
        val finishCurrent = args["finish_current"] as? Boolean ?: false

        // Создаем расширенные параметры для выполнения навигации
        val actionEx = ExecuteParams.ViaCompose(args, context, navHostController)
        // The resolver gets the URL to open and a params object; the web view command is executed
        // through that params object rather than through this command's host.
        WebDisplayTypeResolver(
            actionEx,
            { urlToOpen, p ->
                val bundle = WebViewBundle(
                    title.getLanguageText(KoinHelper.languageSettings.language).toTextWrapper(),
                    webContent = urlToOpen.toUrlWebContent()
                )
                // The title is resolved from the map at the moment the callback runs, using the
                // language then set in languageSettings.
                p.execute(WebViewNavCmd(bundle))
            },
            KoinHelper.urlTransformer
        ).resolve(
            url,
            {
                // This only runs when finish_current was true; findActivity locates the Activity
                // behind the Compose context.
                if (finishCurrent) {
                    context.findActivity().finishAfterTransition()
                }
            },
            if (isExternalOpening) {
                WebDisplayType.BROWSER
            } else {
                WebDisplayType.WEB_VIEW
            },
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            false
        )
        // The outcome of resolve is not inspected, so this overload always returns true.
        return true
    }

    override fun execute(activity: Activity?, args: Map<String, Any?>): Boolean {
        // Without an Activity nothing is resolved and false is returned, unlike the Compose
        // overload.
        if (activity == null) return false
        val finishCurrent = args["finish_current"] as? Boolean ?: false

        // Создаем расширенные параметры для выполнения навигации
        val actionEx = ExecuteParams.ViaActivity(args, activity)
        WebDisplayTypeResolver(
            actionEx,
            { urlToOpen, p ->
                val bundle = WebViewBundle(
                    title.getLanguageText(KoinHelper.languageSettings.language).toTextWrapper(),
                    webContent = urlToOpen.toUrlWebContent()
                )
                p.execute(WebViewNavCmd(bundle))
            },
            KoinHelper.urlTransformer
        ).resolve(
            url,
            {
                if (finishCurrent) {
                    // Here the given Activity is finished directly, with no lookup from a context.
                    activity.finishAfterTransition()
                }
            },
            if (isExternalOpening) {
                WebDisplayType.BROWSER
            } else {
                WebDisplayType.WEB_VIEW
            },
            { Global.showBlockLoading() },
            { Global.hideBlockLoading() },
            false
        )
        return true
    }

    override fun description(): String {
        return "Will be opened url = $url, via browser = $isExternalOpening"
    }
}
