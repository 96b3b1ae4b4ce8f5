/*
 * Opens a URL in an external app, a Custom Tab or a web view, depending on the requested
 * WebDisplayType, and falls back to the next route when one fails. The BROWSER and CHROME_TAB
 * routes first run UrlTransformer off the main thread. They then switch to Main and continue only
 * while the activity behind params is still alive. openChromeTab falls back to openWebView when
 * the URL does not parse or the tab cannot start, and openWebView hands the URL and params to the
 * whenWebView callback. Every startActivity call gets its Context from resolveContext.
 */
package com.work.app.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.appsflyer.R
import com.work.app.model.ExecuteParams
import com.work.app.model.WebDisplayType
import com.work.app.model.logger
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.parseUri
import com.work.app.util.resolveThemeAttribute
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebDisplayTypeResolver(
    private val params: ExecuteParams,
    private val whenWebView: (String?, ExecuteParams) -> Unit,
    private val urlTransformer: UrlTransformer
) : CoroutineScope {

    /**
     * Coroutines launched by resolve start on the IO dispatcher, so transformUrl runs off the main
     * thread; launching activities is moved to Main with withContext.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * onLoadingStarted and onLoadingFinished are only passed on to transformUrl. onResolved is
     * called after a route has been started, except in the asynchronous routes when the activity
     * is gone.
     */
    fun resolve(
        url: String?,
        onResolved: () -> Unit,
        webDisplayType: WebDisplayType,
        onLoadingStarted: () -> Unit,
        onLoadingFinished: () -> Unit,
        forceResolveViaChooser: Boolean,
    ) {
        // A null URL skips the display type and the transformer and goes straight to the web view
        // callback.
        if (url == null) {
            openWebView(null)
            onResolved()
            return
        }
        // A blank URL such as "  " also bypasses the display type and reaches the web view
        // unchanged.
        if (url.isBlank()) {
            openWebView(url)
            onResolved()
            return
        }
        when (webDisplayType) {
            WebDisplayType.BROWSER -> {
                launch {
                    // Only a String result is kept; any other result becomes null and flows into
                    // parseUri and openChromeTab.
                    val reformattedUrl = urlTransformer.transformUrl(
                        url,
                        onLoadingStarted,
                        onLoadingFinished,
                    ) as? String
                    withContext(Dispatchers.Main) {
                        val activity = getActivityFrom(this@WebDisplayTypeResolver)
                        // If no activity is found, or it is finishing or destroyed, nothing is
                        // opened and onResolved is not called.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            logger.logWithTag(
                                message = "try to resolve $reformattedUrl via browser",
                                tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
                            )
                            val uri = reformattedUrl.parseUri()
                            // An unparsable URL goes to openChromeTab, which repeats this parse
                            // and hands a null result to the web view.
                            if (uri == null) {
                                openChromeTab(url = reformattedUrl)
                            } else {
                                // The chooser is tried first. If it starts, onResolved runs here
                                // and the rest is skipped. If it throws, the error is only logged
                                // and the plain VIEW intent below is tried.
                                if (forceResolveViaChooser) {
                                    val chooseIntent = Intent.createChooser(
                                        Intent(Intent.ACTION_VIEW, uri),
                                        resolveContext().getString(com.olimp.app.R.string.choose_app)
                                    )
                                    if (chooseIntent.resolveActivity(resolveContext().packageManager) != null) {
                                        try {
                                            resolveContext().startActivity(chooseIntent)
                                            onResolved()
                                            return@withContext
                                        } catch (e: Throwable) {
                                            logger.logWithTag(
                                                message = e,
                                                tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
                                            )
                                        }
                                    }
                                }
                                // If no activity can handle the plain VIEW intent, or starting it
                                // throws, the Custom Tab route is tried instead.
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                if (intent.resolveActivity(resolveContext().packageManager) != null) {
                                    try {
                                        resolveContext().startActivity(intent)
                                    } catch (e: Throwable) {
                                        logger.logWithTag(
                                            message = e,
                                            tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
                                        )
                                        openChromeTab(url = reformattedUrl)
                                    }
                                } else {
                                    openChromeTab(url = reformattedUrl)
                                }
                            }
                            // All branches here reach this call, except a successful chooser
                            // start, which already returned, so onResolved runs once in this
                            // route.
                            onResolved()
                        }
                    }
                }
            }

            WebDisplayType.WEB_VIEW -> {
                // WEB_VIEW uses the original url without running the transformer.
                openWebView(url = url)
                onResolved()
            }

            WebDisplayType.CHROME_TAB -> {
                launch {
                    val reformattedUrl = urlTransformer.transformUrl(
                        url,
                        onLoadingStarted,
                        onLoadingFinished,
                    ) as? String
                    withContext(Dispatchers.Main) {
                        val activity = getActivityFrom(this@WebDisplayTypeResolver)
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            // A null or unparsable transformed URL is handled inside openChromeTab
                            // by falling back to the web view.
                            openChromeTab(url = reformattedUrl)
                            onResolved()
                        }
                    }
                }
            }
        }
    }

    /**
     * Both ExecuteParams variants yield the Context used for string lookups, package queries and
     * every activity start here.
     */
    fun resolveContext(): Context =
        when (params) {
            is ExecuteParams.ViaCompose -> params.context
            is ExecuteParams.ViaActivity -> params.activity
        }

    fun openChromeTab(url: String?) {
        logger.logWithTag(
            message = "try to resolve $url via chrome-tab",
            tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
        )
        val uri = url.parseUri()
        if (uri == null) {
            openWebView(url = url)
            return
        }
        // The theme's colorPrimary, resolved against the current context, colors every Custom Tab
        // bar.
        val tabColor = resolveThemeAttribute(
            attrRes = R.attr.colorPrimary,
            context = resolveContext()
        )
        try {
            val customTabsIntent =
                CustomTabsIntent.Builder()
                    .setShowTitle(false)
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .apply {
                                // ORing with 0xFF000000 sets the alpha byte to full, so the
                                // toolbar is opaque even when the theme color is translucent; the
                                // other bars get tabColor as resolved.
                                val color = 0xFF000000.toInt() or tabColor
                                setToolbarColor(color)
                                setNavigationBarColor(tabColor)
                                setSecondaryToolbarColor(tabColor)
                                setNavigationBarDividerColor(tabColor)
                            }
                            .build()
                    ).build()
            // The intent is started with the builder's start animation bundle; any throw from
            // building or starting the tab is logged and ends in the web view.
            customTabsIntent.intent.data = uri
            resolveContext().startActivity(
                customTabsIntent.intent,
                customTabsIntent.startAnimationBundle
            )
        } catch (e: Throwable) {
            logger.logWithTag(
                message = e,
                tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
            )
            openWebView(url = url)
        }
    }

    fun openWebView(
        url: String?
    ) {
        logger.logWithTag(
            message = "try to resolve $url via web-view",
            tag = TAG_WEB_DISPLAY_TYPE_RESOLVER
        )
        // This is the last fallback for every route; the callback may receive null, a blank string
        // or an unparsable URL.
        whenWebView(url, params)
    }

    companion object {
        private const val TAG_WEB_DISPLAY_TYPE_RESOLVER = "WebDisplayTypeResolver"

        // The activity behind the resolver's execute params, if one can be found.
        private fun getActivityFrom(resolver: WebDisplayTypeResolver): Activity? =
            when (val params = resolver.params) {
                is ExecuteParams.ViaCompose -> params.context.findActivity()
                is ExecuteParams.ViaActivity -> params.activity
            }
    }
}
