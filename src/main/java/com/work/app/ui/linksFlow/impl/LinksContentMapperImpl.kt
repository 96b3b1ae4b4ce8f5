/*
 * Builds the flat list of items for the links screen from saved links and remote test link
 * strings, narrowed by a search filter. The list always starts with CrutchHorizontalItem, even
 * when both groups are empty. Each non-empty group then adds a spacer, a header, another spacer
 * and its items, with the local group before the remote one. Remote strings have their "{scheme}"
 * placeholder replaced before filtering, so the filter matches the text as it will be shown.
 */
package com.work.app.ui.linksFlow.impl

import android.app.Application
import com.olimp.app.R
import com.work.app.model.LinkModel
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.ListHeaderItem
import com.work.app.ui.common.item.SpacerItem
import com.work.app.ui.linksFlow.LinksContentMapper
import com.work.app.ui.linksFlow.item.LinkItem
import com.work.app.ui.linksFlow.item.LinkRemoteItem
import com.work.app.ui.linksFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.sizeLarge
import com.work.app.uiCoreCompose.theme.sizeSmall

class LinksContentMapperImpl(
    application: Application,
) : LinksContentMapper {

    /**
     * Read once from a string resource at construction; every remote string this instance builds
     * uses this value.
     */
    private val deepLinkScheme = application.getString(R.string.deep_link_app_scheme)

    override fun buildContent(
        local: List<LinkModel>,
        remote: List<String>,
        filter: String,
        linkIdWithError: String?,
    ): ContentUiState = ContentUiState(ArrayList<FlexibleComposeItem>().apply {
        add(element = CrutchHorizontalItem)
        // An empty filter keeps every entry and gives each item an empty query; any other text
        // keeps only entries that contain it, ignoring case.
        val applyFilter = filter.isNotEmpty()
        val localItems = buildList {
            local.forEach { link ->
                if (applyFilter) {
                    val containsName = link.name.contains(
                        other = filter,
                        ignoreCase = true,
                    )
                    val containsLink = link.link.contains(
                        other = filter,
                        ignoreCase = true,
                    )
                    // A local link is kept when either its name or its link text contains the
                    // filter, so typing part of a name is enough.
                    if (!containsName && !containsLink) return@forEach
                    val item = LinkItem(
                        query = filter,
                        linkModel = link,
                        isHighlighted = (link.id == linkIdWithError),
                    )
                    add(element = item)
                } else {
                    val item = LinkItem(
                        query = "",
                        linkModel = link,
                        isHighlighted = (link.id == linkIdWithError),
                    )
                    add(element = item)
                }
            }
        }
        // The header and its spacers appear only when some local link passed the filter, so a
        // fully filtered-out group leaves no empty header.
        if (localItems.isNotEmpty()) {
            add(element = SpacerItem(height = sizeSmall, id = 1))
            val header = ListHeaderItem(textWrapper = "Local".toTextWrapper())
            add(element = header)
            add(element = SpacerItem(height = sizeSmall, id = 2))
            addAll(elements = localItems)
        }
        // The replacement is case-sensitive and covers every occurrence; strings without the
        // placeholder pass through unchanged.
        val remoteLinks = remote
            .map { link ->
                link.replace(
                    oldValue = "{scheme}",
                    newValue = deepLinkScheme,
                    ignoreCase = false,
                )
            }
        val remoteItems = buildList {
            // number is the index in the unfiltered remote list, so numbers keep gaps after
            // filtering: for ["a", "b", "c"] and filter "c", the one remaining item gets number 2.
            remoteLinks.forEachIndexed { index, link ->
                if (applyFilter) {
                    val containsName = link.contains(
                        other = filter,
                        ignoreCase = true,
                    )
                    val containsLink = link.contains(
                        other = filter,
                        ignoreCase = true,
                    )
                    // Both checks test the same string, so a remote entry is kept exactly when its
                    // text contains the filter.
                    if (!containsName && !containsLink) return@forEachIndexed
                    val item = LinkRemoteItem(
                        query = filter,
                        linkValue = link,
                        number = index,
                    )
                    add(element = item)
                } else {
                    val item = LinkRemoteItem(
                        query = "",
                        linkValue = link,
                        number = index,
                    )
                    add(element = item)
                }
            }
        }
        if (remoteItems.isNotEmpty()) {
            // The gap above the remote header is sizeSmall when it directly follows
            // CrutchHorizontalItem and sizeLarge when it follows the local group; both branches
            // use id 3 because only one of them is added.
            if (localItems.isEmpty()) {
                add(element = SpacerItem(height = sizeSmall, id = 3))
            } else {
                add(element = SpacerItem(height = sizeLarge, id = 3))
            }
            val header = ListHeaderItem(textWrapper = "Remote".toTextWrapper())
            add(element = header)
            add(element = SpacerItem(height = sizeSmall, id = 4))
            addAll(elements = remoteItems)
        }
    })
}
