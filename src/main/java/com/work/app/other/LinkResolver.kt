/*
 * Declares how raw URLs, admin-API links and promo banners become navigation commands, each result
 * nullable. canResolve accepts a possibly null banner, so callers can test it before calling
 * resolveBanner, which requires a non-null banner.
 */
package com.work.app.other

import com.work.adminapi.model.media.Link
import com.work.app.model.PromoMedia
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.NavCmd

interface LinkResolver {

    fun resolveUrl(
        url: String?,
        webDisplayType: WebDisplayType
    ): NavCmd?

    fun resolveLink(
        link: Link?,
        title: String
    ): NavCmd?

    fun canResolve(
        banner: PromoMedia.Banner?
    ): Boolean

    fun resolveBanner(
        banner: PromoMedia.Banner
    ): NavCmd?
}
