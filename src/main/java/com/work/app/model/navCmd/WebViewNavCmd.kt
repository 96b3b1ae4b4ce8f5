/*
 * Opens web content (a URL, inline HTML, Base64-encoded HTML or cached HTML) as a navigation
 * command to the WebView screen. The secondary constructor turns loose arguments into a
 * WebViewBundle through createWebViewBundle. The primary constructor packs the display flags into
 * a MainNavCmdBundle for MainNavCmd. executeCompose navigates to the route from createRoute, which
 * writes the web bundle and the given MainNavCmdBundle as JSON into the screen_bundle route
 * argument. isSameDestination reads that same argument back from a back stack entry, so both sides
 * must agree on the WebViewDestinationBundle format.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.model.WebContent.CachedHtml
import com.work.app.model.WebContent.Html
import com.work.app.model.WebContent.Url
import com.work.app.model.WebViewBundle
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.webFlow.WebViewDestination.WebViewDestinationBundle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.io.Serializable

/**
 * The private flags are not used in this class after construction; they exist only to be forwarded
 * into MainNavCmdBundle. The default toolbar hides the bottom menu and shows the back and support
 * buttons.
 */
data class WebViewNavCmd constructor(
    val webViewBundle: WebViewBundle,
    private val noAnim: Boolean = false,
    private val forceOther: Boolean = false,
    private val menuItemKey: String? = null,
    private val fromBackStack: Boolean = false,
    private val toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
        supportButtonVisible = true,
    ),
    private val scrollIfCurrent: Boolean = false,
    private val bottomMenuEntry: String? = null,
    private val isCouponAllowed: Boolean = false,
    private val isNotAuthButtonsAllowed: Boolean = false,
    private val hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim,forceOther,
        menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
), Serializable {

    override val route: String
        get() = "/webView/{screen_bundle}/{no_anim}"
    override val zone = Zone.NOT_AUTH

    override val flowLabel = "Web group"
    override val uniqueLabel = "Open url/html via \"WebView\""

    /**
     * Null unless the content is a Url, so Html, CachedHtml and missing content all give null
     * here.
     */
    val url: String?
        get() = (webViewBundle.webContent as? Url)?.url

    /**
     * Only content and a few display flags are exposed; menuItemKey, bottomMenuEntry,
     * isCouponAllowed and hideOrdinarStrategy always take the primary constructor's defaults on
     * this path.
     */
    constructor(
        url: String? = null,
        html: String? = null,
        title: TextWrapper? = null,
        noAnim: Boolean = false,
        screen: Screen = Screen.WEB_VIEW,
        cacheId: String? = null,
        base64Html: String? = null,
        forceOther: Boolean = false,
        fromBackStack: Boolean = false,
        toolbarConfig: ToolbarConfig = ToolbarConfig(
            menuBottomHidden = true,
            backButtonVisible = true,
            supportButtonVisible = true,
        ),
        scrollIfCurrent: Boolean = false,
        isNotAuthButtonsAllowed: Boolean = false
    ) : this(
        createWebViewBundle(
            url = url,
            html = html,
            title = title,
            screen = screen,
            cacheId = cacheId,
            base64Html = base64Html
        ),
        noAnim = noAnim,
        forceOther = forceOther,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )


    companion object {
        // Unlike the defaults, this sample shows the bottom menu and hides the support button.
        private val EXAMPLE: WebViewNavCmd = WebViewNavCmd(
            url = "https://google.com/",
            title = "Test title".toTextWrapper(),
            noAnim = false,
            screen = Screen.WEB_VIEW,
            toolbarConfig = ToolbarConfig(
                menuBottomHidden = false,
                backButtonVisible = true,
                supportButtonVisible = false,
            ),
            isNotAuthButtonsAllowed = true
        )

        private fun createWebViewBundle(
            url: String?,
            html: String?,
            title: TextWrapper?,
            screen: Screen,
            cacheId: String?,
            base64Html: String?
        ): WebViewBundle {
            // The first non-null source wins in the order base64Html, html, cacheId, url; given
            // both url and html, the result is Html and the url is dropped. With no source at all
            // the content is null.
            val content = when {
                base64Html != null -> {
                    // Android's Base64.decode throws IllegalArgumentException on malformed input,
                    // so a bad base64Html fails construction; the decoded bytes are read as UTF-8.
                    val html = String(Base64.decode(base64Html, Base64.DEFAULT), Charsets.UTF_8)
                    Html(html = html)
                }

                html != null -> Html(html = html)
                cacheId != null -> CachedHtml(cacheId = cacheId)
                url != null -> Url(url = url)
                else -> null
            }

            return WebViewBundle(
                title = title ?: EmptyTextWrapper,
                screen = screen,
                webContent = content
            )
        }
    }

    override fun createExample(): NavCmd = EXAMPLE

    override fun createRoute(
        mainNavCmdBundle: MainNavCmdBundle
    ): String {
        // The argument pairs this command's web bundle with the bundle passed in, which need not
        // be the one built in the constructor.
        val bundle = WebViewDestinationBundle(webViewBundle, mainNavCmdBundle)
        val args = NavArgsHelper.json.encodeToString(bundle)
        // The JSON holds characters such as braces, quotes and slashes that would break the route
        // path; navigation decodes the argument before isSameDestination reads it.
        val encodedArgs = Uri.encode(args)

        // Only the screen_bundle placeholder is filled here; the result then passes through
        // withNoAnim with the passed bundle's noAnim flag.
        return route
            .replace("{screen_bundle}", encodedArgs)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun description(): String {
        // Relies on the content's own string form, which is null when no source was given.
        return "With url = ${webViewBundle.webContent}"
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {

        navHostController.navigate(
            createRoute(bundle), navOptions
        )
    }

    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        // A destination without a route is still checked by its arguments
        val isSameDestination = if (currentBackStackEntry.destination.route
                ?.contains("webView") != false
        ) {
            // A missing argument leaves currentBundle null, which then never equals this command's
            // bundle; a malformed argument makes decodeFromString throw instead of returning
            // false.
            val currentBundle =
                currentBackStackEntry.arguments?.getString("screen_bundle")?.let { screen_bundle ->
                    NavArgsHelper.json.decodeFromString<WebViewDestinationBundle>(
                        screen_bundle
                    )
                }

            // Only the web bundle is compared, so the same content opened with different toolbar
            // or animation flags still counts as the same destination.
            webViewBundle == currentBundle?.webViewBundle

        } else false

        return isSameDestination
    }


}
