/*
 * Keeps a list of links, published as a nullable state flow, with links added whole and removed by
 * key.
 */
package com.work.app.storage

import com.work.app.model.LinkModel
import kotlinx.coroutines.flow.StateFlow

interface LinksStorage {
    val linksFlow: StateFlow<List<LinkModel>?>

    fun addLink(link: LinkModel)
    fun removeLink(key: String)
}
