/*
 * Link resolver for previews that turns no URL, banner or link into a navigation command.
 */
package com.work.app.uiCoreCompose.preview

import com.work.adminapi.model.media.Link
import com.work.app.model.PromoMedia
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.LinkResolver

internal object PreviewLinkResolver : LinkResolver {

    override fun resolveUrl(
        url: String?,
        ifUrlWebDisplayType: WebDisplayType
    ): NavCmd? = null

    override fun resolveBanner(banner: PromoMedia.Banner): NavCmd? = null

    override fun resolveLink(link: Link?, title: String): NavCmd? = null

    /**
     * Reports every banner, including null, as resolvable, yet resolveBanner still returns null
     * for it.
     */
    override fun canResolve(banner: PromoMedia.Banner?) = true

}
