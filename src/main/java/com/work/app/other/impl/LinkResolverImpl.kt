/*
 * Turns promo banner links and raw URLs into navigation commands. Deep links go through the deep
 * link analyzer first, and network URLs fall back to web view or URL commands. resolveUrl also
 * substitutes the app scheme into placeholders and sends auth-zone targets to login for users who
 * are not authorized.
 */
package com.work.app.other.impl

import android.app.Application
import com.olimp.app.R
import com.work.adminapi.model.media.Link
import com.work.adminapi.model.media.LinkType
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.PromoMedia
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.ExternalLinkNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.LinkResolver
import com.work.app.repository.UserRepository
import com.work.app.util.isNetworkUrl
import com.work.app.util.parseUri

class LinkResolverImpl(
    private val application: Application,
    private val userRepository: UserRepository,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
) : LinkResolver {

    /**
     * Read from resources on first use only.
     */
    private val scheme by lazy { application.getString(R.string.url_scheme) }

    override fun canResolve(banner: PromoMedia.Banner?): Boolean {
        if (banner == null) return false
        val (type, value) = banner.source.link ?: return false
        return when (type) {
            LinkType.EXTERNAL -> value.isNetworkUrl()
            LinkType.WEB_VIEW      -> value.isNetworkUrl()
            // A deep link counts as resolvable when the analyzer recognizes it or when it is at
            // least a network URL, which matches the fallback in resolveLink.
            LinkType.DEEP_LINK -> deepLinkAnalyzer.analyze(
                uri = value.parseUri(),
                callFrom = DeepLinkAnalyzer.CallFrom.Other(source = DeepLinkAnalyzer.CallFromSource.INTERNAL)
            ) != null || value.isNetworkUrl()
        }
    }

    override fun resolveUrl(url: String?, ifUrlWebDisplayType: WebDisplayType): NavCmd? {
        if (url == null) return null
        val toReplace1 = "{{scheme}}"
        val toReplace2 = "{scheme}"
        val replaceWith = scheme
        val originalUrl = url
            .replace(toReplace1, replaceWith, ignoreCase = false)
            .replace(toReplace2, replaceWith, ignoreCase = false)
        return deepLinkAnalyzer.analyze(
            uri = originalUrl.parseUri(),
            callFrom = DeepLinkAnalyzer.CallFrom.Other(source = DeepLinkAnalyzer.CallFromSource.INTERNAL)
        )?.let {
            // The login command is given the substituted URI; analyzer results in other zones, or
            // for authorized users, pass through unchanged.
            if (it.zone == NavCmd.Zone.AUTH && !userRepository.isAuthorized()) {
                LoginNavCmd(originalUrl.parseUri())
            } else {
                it
            }
        }
        ?: if (originalUrl.startsWith("http:", ignoreCase = true)) {
            UrlNavCmd(
                url = originalUrl.replaceFirst("http:", "https:", ignoreCase = true),
                webDisplayType = ifUrlWebDisplayType
            )
        } else {
            UrlNavCmd(
                url = originalUrl,
                webDisplayType = ifUrlWebDisplayType
            )
        }
    }

    override fun resolveBanner(banner: PromoMedia.Banner): NavCmd? {
        return resolveLink(banner.source.link, banner.source.title)
    }

    /**
     * Unlike resolveUrl, this does no scheme substitution and no authorization check, and it does
     * not check that external links are network URLs.
     */
    override fun resolveLink(link: Link?, title: String): NavCmd? {
        if (link == null) return null
        val (type, value) = link
        return when (type) {
            LinkType.EXTERNAL -> {
                ExternalLinkNavCmd(url = value)
            }
            LinkType.WEB_VIEW      -> {
                buildWebViewCmd(value, title)
            }
            LinkType.DEEP_LINK -> {
                deepLinkAnalyzer.analyze(
                    uri = value.parseUri(),
                    callFrom = DeepLinkAnalyzer.CallFrom.Other(
                        source = DeepLinkAnalyzer.CallFromSource.INTERNAL
                    )
                )
                ?: if (value.isNetworkUrl()) {
                    buildWebViewCmd(url = value, title = title)
                } else {
                    // A deep link the analyzer does not recognize and that is not a network URL
                    // gives null.
                    null
                }
            }
        }
    }

    private companion object {

        /**
         * isBlank also treats whitespace-only titles as missing, and in that case the more string
         * resource is used as the title.
         */
        fun buildWebViewCmd(url: String, title: String) = if (title.isBlank()) {
            WebViewNavCmd(url = url, title = R.string.more.toTextWrapper())
        } else {
            WebViewNavCmd(url = url, title = title.toTextWrapper())
        }
    }
}
